/*
 * Shows a full-width, wrap-content password-entry dialog with the bottom dialog theme; the
 * constructor sets the layout and onCreate sets the window size.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.garnevio.R;

public class KbPayPasswordDialog extends Dialog {

	public KbPayPasswordDialog(Context context) {
		super(context, R.style.AppTheme_dialog_buttom);
		init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Runs once, on the first show, and replaces the theme's size with full width and content
		// height.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void init() {

		setContentView(R.layout.dialog_kb_pay_password_layout);

	}

	@Override
	public void show() {
		super.show();
	}
}
