/*
 * Shows a payment result as a single image in a dialog. The constructor inflates the image view,
 * picks the success or failure image, and wraps the view in a cancelable Dialog whose size comes
 * from h.a and h.b. Tapping the image cancels the dialog. show and cancel act only when the
 * dialog's showing state calls for it, so calling either one twice does nothing.
 */
package com.orange.independent;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

import main.opalyer.e.a.h;

public class PayResultDialog {

	public static final int TYPE_FAIL = 0;
	public static final int TYPE_SUCCESS = 1;

	private Context mContext;
	private Dialog dialog;
	private ImageView convertView;

	public PayResultDialog(Context mContext, int type) {
		super();
		this.mContext = mContext;

		initView(type);
		initDialog();
	}

	private void initView(int type) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Both result types inflate the same layout, whose root must be an ImageView or this cast
		// fails; only the image resource set below differs.
		convertView = (ImageView) inflater.inflate(
				R.layout.independent_dialog_payfail, null);

		// Any type other than TYPE_SUCCESS, not only TYPE_FAIL, gets the failure image.
		if (type == TYPE_SUCCESS) {
			convertView.setImageResource(R.drawable.dialog_res_selector_success);
		} else {
			convertView.setImageResource(R.drawable.dialog_res_selector_fail);
		}
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	private void initDialog() {
		dialog = new Dialog(mContext, R.style.style_independent_dialog_full);
		dialog.setContentView(convertView);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = h.a(mContext);
		lp.height = h.b(mContext);
        dialog.setCancelable(true);
		dialog.getWindow().setAttributes(lp);
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void cancel() {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
	}

}
