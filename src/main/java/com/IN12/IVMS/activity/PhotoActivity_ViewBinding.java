/*
 * Binds the PhotoActivity's views to its fields with Butter Knife and clears them again. A
 * constructor looks up each field by id in a source view, and unbind nulls the same twelve fields;
 * it may run only once per binding.
 */
package com.IN12.IVMS.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IN12.IVMS.R;
import com.yalantis.ucrop.view.UCropView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails at once with an error
    // naming the quoted field.
    target.photo_back = Utils.findRequiredViewAsType(source, R.id.photo_back, "field 'photo_back'", ImageView.class);
    target.photo_title = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photo_title'", TextView.class);
    target.take_picture_img = Utils.findRequiredViewAsType(source, R.id.take_picture_img, "field 'take_picture_img'", ImageView.class);
    target.take_picture_tv = Utils.findRequiredViewAsType(source, R.id.take_picture_tv, "field 'take_picture_tv'", TextView.class);
    target.photo_img = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photo_img'", ImageView.class);
    target.photo_tv = Utils.findRequiredViewAsType(source, R.id.photo_tv, "field 'photo_tv'", TextView.class);
    target.crop_layout = Utils.findRequiredViewAsType(source, R.id.crop_layout, "field 'crop_layout'", LinearLayout.class);
    target.crop_back = Utils.findRequiredViewAsType(source, R.id.crop_back, "field 'crop_back'", LinearLayout.class);
    target.crop_back_tv = Utils.findRequiredViewAsType(source, R.id.crop_back_tv, "field 'crop_back_tv'", TextView.class);
    target.crop_ok = Utils.findRequiredViewAsType(source, R.id.crop_ok, "field 'crop_ok'", TextView.class);
    // The field name and the layout id differ here: mUCropView is found under cropImageView.
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mUCropView'", UCropView.class);
    target.take_photo_img_layout = Utils.findRequiredViewAsType(source, R.id.take_photo_img_layout, "field 'take_photo_img_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target is what the check above relies on to detect a repeat call.
    this.target = null;

    target.photo_back = null;
    target.photo_title = null;
    target.take_picture_img = null;
    target.take_picture_tv = null;
    target.photo_img = null;
    target.photo_tv = null;
    target.crop_layout = null;
    target.crop_back = null;
    target.crop_back_tv = null;
    target.crop_ok = null;
    target.mUCropView = null;
    target.take_photo_img_layout = null;
  }
}
