/*
 * Wraps a non-cancelable Dialog that shows a message from a string resource, sized to the full
 * display and anchored at the bottom; show and canncel open and dismiss it.
 */
package com.IN12.IVMS.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.utils.UIUtils;

public class WaitDialog
{
   private Dialog progressDialog;
   public WaitDialog(Context p_Context,int p_resId)
   {
      progressDialog = new Dialog(p_Context,R.style.progress_dialog);
      progressDialog.setContentView(R.layout.dialog);
      progressDialog.setCancelable(false);
      Window   dialogWindow   = progressDialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      dialogWindow.setGravity(Gravity.BOTTOM);
      // The context is cast to Activity, so only an Activity can be passed in.
      WindowManager m = ((Activity) p_Context).getWindowManager();
      Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
      lp.width = d.getWidth();
      lp.height = d.getHeight();
      dialogWindow.setAttributes(lp);
      TextView msg = (TextView)progressDialog.findViewById(R.id.id_tv_loadingmsg);
      msg.setText(UIUtils.getString(p_resId));
   }
   public void show(){
      progressDialog.show();
   }
   public void canncel(){
      progressDialog.dismiss();  
   }
}
