package com.evlevik.widget.woshare.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;


import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.sharedpre.WirlessSharedPreferences;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The shared utilities' rules, the image file cache and the preference stores. */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void timeManagerParsesServerTimesAndNeverThrows() {
		long t = TimeManager.DateToLong("2012-2-14 10:00:00");
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		assertEquals(2012, c.get(Calendar.YEAR));
		assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
		assertEquals(14, c.get(Calendar.DAY_OF_MONTH));
		assertEquals("2012-02-14 10:00:00", TimeManager.LongToDate(t));
		assertEquals(0, TimeManager.DateToLong(null));
		assertEquals(0, TimeManager.DateToLong("1330000000000"));
		assertEquals("2012-02-14", TimeManager.Long2SimpleDate(t));
		assertEquals("", TimeManager.Long2SimpleDate(0L));
	}

	@Test
	public void terminalInfoHasVersionWithoutDotsAndAStableDeviceId() {
		TerminalInfoUtils.TerminalInfo info = new TerminalInfoUtils(ctx).getTerminalInfo();
		// the manifest's versionName is "1.0"
		assertEquals("10", info.getAppVersion());
		assertEquals("10", info.getSendAppVersion());
		assertEquals(1, TerminalInfoUtils.getAppVersionCode(ctx));
		// no IMEI under Robolectric: a generated id, the same on every call
		assertEquals(15, info.getImei().length());
		assertEquals(info.getImei(), new TerminalInfoUtils(ctx).getTerminalInfo().getImei());
		assertTrue(info.getScreenWidth() > 0);
	}

	@Test
	public void networkUtilsFollowsTheActiveNetwork() {
		assertTrue(NetworkUtils.checkNetWorkEnable(ctx));
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetworkUtils.checkNetWorkEnable(ctx));
	}

	@Test
	public void imagesAreCachedToFilesAndReadBack() {
		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.RED);
		int hash = "http://host/a.png".hashCode();
		assertFalse(ImageUtils.isSurvival(hash));
		String path = ImageUtils.printlnBitmapForHashCode(bm, Bitmap.CompressFormat.PNG, hash);
		assertNotNull(path);
		assertTrue(ImageUtils.isSurvival(hash));
		Bitmap back = ImageUtils.getImageByPath(hash);
		assertEquals(8, back.getWidth());
		assertEquals(Color.RED, back.getPixel(3, 3));
	}

	@Test
	public void fileUtilsGivesAnEmptyFileForTheDownload() throws Exception {
		File dir = new File(FileUtils.getAppCacheDirectory());
		dir.mkdirs();
		java.nio.file.Files.write(new File(dir, "WidgetMarket.apk").toPath(), new byte[] { 1, 2 });
		File f = FileUtils.getFile(FileUtils.getAppCacheDirectory(), "WidgetMarket.apk", 1024);
		assertTrue(f.exists());
		assertEquals(0, f.length());
	}

	@Test
	public void preferenceStoresKeepWhatIsSaved() {
		WirlessSharedPreferences wsp = new WirlessSharedPreferences(ctx);
		String phone = NumberToLetter.toLetter("18612345678", 1);
		assertFalse(wsp.isLive(phone));
		assertTrue(wsp.saveWirlessSharedPre(phone, "<evlevik/>", 12.5f, 3f));
		// a zero keeps the earlier balance
		wsp.saveWirlessSharedPre(phone, "<evlevik>2</evlevik>", 0f, 4f);
		WirlessSharedPreferences again = new WirlessSharedPreferences(ctx);
		assertTrue(again.isLive(phone));
		assertEquals("<evlevik>2</evlevik>", again.getWirlessSharedPreXml(phone));
		assertEquals(12.5f, again.getWirlessAllNewBalance(phone), 0f);
		assertEquals(4f, again.getWirlessRealFee(phone), 0f);

		assertTrue(SharedPreferencesManager.saveRange(ctx, 500));
		assertTrue(SharedPreferencesManager.saveTypeChoose(ctx, 3));
		assertEquals(500, SharedPreferencesManager.getRange(ctx));
		assertEquals(3, SharedPreferencesManager.getTypeChoose(ctx));
	}
}
