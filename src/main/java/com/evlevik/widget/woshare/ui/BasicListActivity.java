/*
 * Base for list screens, with one lazily created spinner ProgressDialog returned by onCreateDialog
 * for SPINNER_PROGRESS_DIALOG. Subclasses implement freshListDisplay.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.evlevik.widget.woshare.R;

public abstract class BasicListActivity extends Activity {
	/**
	 * A string resource id reused as the dialog id; showDialog callers must pass this exact
	 * constant.
	 */
	public static final int SPINNER_PROGRESS_DIALOG = R.string.title2;
	public abstract void freshListDisplay(int message);
	private ProgressDialog mSpinnerDialog;
	public ProgressDialog createProgress(){
		// Created on first use and then reused, so every request returns the same dialog instance.
		if(mSpinnerDialog==null){
			mSpinnerDialog=new ProgressDialog(this);
			mSpinnerDialog.setMessage(getString(R.string.history_progress_message));
			mSpinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		return mSpinnerDialog;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SPINNER_PROGRESS_DIALOG:
			return createProgress();
		default:
			return super.onCreateDialog(id);
		}
	}
}
