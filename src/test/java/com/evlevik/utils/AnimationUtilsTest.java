package com.evlevik.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evlevik.sturcture.Direction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The page curl: frames of both directions run between the two pages and differ. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationUtilsTest {

	private static Bitmap page(int color) {
		Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Share of the frame's pixels that have the given colour. */
	private static float share(Bitmap b, int color) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == color) n++;
		return n / (float) (b.getWidth() * b.getHeight());
	}

	@Test
	public void framesTurnFromTheCurrentToTheNextPage() {
		AnimationUtils au = new AnimationUtils(page(Color.RED), page(Color.BLUE), 8, -1, -1, 0.6f);
		Bitmap[] back = new Bitmap[8];
		for (int i = 0; i < 8; i++) {
			back[i] = au.getBitmapByFrame(i, Direction.BACKWARD).copy(Bitmap.Config.ARGB_8888, false);
		}
		assertTrue(share(back[0], Color.RED) > 0.95f);
		assertTrue(share(back[7], Color.BLUE) > 0.95f);
		for (int i = 1; i < 8; i++) {
			assertFalse(back[i].sameAs(back[i - 1]));
			assertTrue(share(back[i], Color.BLUE) > share(back[i - 1], Color.BLUE));
		}
		// Forward runs the same curl backwards: it starts turned and ends flat on the current page.
		assertTrue(share(au.getBitmapByFrame(0, Direction.FORWARD), Color.BLUE) > 0.95f);
		assertTrue(au.getBitmapByFrame(7, Direction.FORWARD).sameAs(page(Color.RED)));
		assertTrue(au.getBitmapByFrame(3, Direction.FORWARD).sameAs(back[4]));
	}
}
