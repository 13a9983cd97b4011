/*
 * Binds the view fields of a PlaybackFragment to views found by resource id in a given root view,
 * and clears those fields again on request. The constructor looks up each id under source and
 * assigns the result to one field of the target. unbind() nulls the same fields in the same order
 * and drops the target reference. A binding object is meant to be used once: construct it, then
 * call unbind() a single time. A second call throws.
 */
package com.IN12.IVMS.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IN12.IVMS.R;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;

/**
 * Holds the link between one fragment and the view tree it was bound against. The fragment's
 * fields are written directly, so each bound field must be reachable from this package and must
 * not be private. For each id, the Java type of the fragment field has to accept the class passed
 * here.
 */
public class PlaybackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(). A null value means the bindings are
   * already cleared, and unbind() uses it as its only guard against a second call.
   */
  private PlaybackFragment target;

  /**
   * Must be called on the UI thread, because it walks the view hierarchy of source. Each lookup
   * goes through ButterKnife's Utils.findRequiredViewAsType. That call throws
   * IllegalStateException if the id is not found under source or if the view found cannot be cast
   * to the requested class. A throw stops the constructor at that line. Fields bound earlier stay
   * assigned and later ones stay untouched, while this.target is already set.
   */
  @UiThread
  public PlaybackFragment_ViewBinding(PlaybackFragment target, View source) {
    // The target is stored before any lookup, so a later unbind() can still clear fields if a
    // lookup below fails part way through.
    this.target = target;

    // The quoted "field '…'" text only goes into the exception message when the lookup fails. It
    // does not affect the lookup itself. This field's name differs from its id, so search by
    // playback_scroll_view when editing the layout.
    target.mGridViewPager = Utils.findRequiredViewAsType(source, R.id.playback_scroll_view, "field 'mGridViewPager'", DraggableGridViewPager.class);
    target.playback_viewgroup = Utils.findRequiredViewAsType(source, R.id.playback_viewgroup, "field 'playback_viewgroup'", RelativeLayout.class);
    // Every lookup here is required. An id that a layout variant leaves out makes binding fail for
    // the whole fragment; it does not produce a null field.
    target.playback_pager_num = Utils.findRequiredViewAsType(source, R.id.playback_pager_num, "field 'playback_pager_num'", TextView.class);
    target.playback_capture_and_rec = Utils.findRequiredViewAsType(source, R.id.playback_capture_and_rec, "field 'playback_capture_and_rec'", LinearLayout.class);
    target.playback_capture = Utils.findRequiredViewAsType(source, R.id.playback_capture, "field 'playback_capture'", ImageView.class);
    target.playback_record = Utils.findRequiredViewAsType(source, R.id.playback_record, "field 'playback_record'", ImageView.class);
    // The requested class must match the real view. A RadioGroup in the layout could also be
    // requested as a LinearLayout, since RadioGroup extends it. Asking for RadioGroup when the
    // layout holds a plain LinearLayout fails the cast.
    target.playback_screen_bt = Utils.findRequiredViewAsType(source, R.id.playback_screen_bt, "field 'playback_screen_bt'", RadioGroup.class);
    target.playback_Vertical_screen_bottom = Utils.findRequiredViewAsType(source, R.id.playback_Vertical_screen_bottom, "field 'playback_Vertical_screen_bottom'", HorizontalScrollView.class);
    target.playback_screen = Utils.findRequiredViewAsType(source, R.id.playback_screen, "field 'playback_screen'", ImageView.class);
    target.playback_audio_open = Utils.findRequiredViewAsType(source, R.id.playback_audio_open, "field 'playback_audio_open'", ImageView.class);
    target.playback_play = Utils.findRequiredViewAsType(source, R.id.playback_play, "field 'playback_play'", ImageView.class);
    target.playback_date = Utils.findRequiredViewAsType(source, R.id.playback_date, "field 'playback_date'", ImageView.class);
    target.playback_stream = Utils.findRequiredViewAsType(source, R.id.playback_stream, "field 'playback_stream'", ImageView.class);
    target.playback_fullscreen = Utils.findRequiredViewAsType(source, R.id.playback_fullscreen, "field 'playback_fullscreen'", ImageView.class);
    // ScalePanel is one of the project's custom views. The view with this id in the layout must be
    // that class or a subclass of it.
    target.playback_ScalePanel = Utils.findRequiredViewAsType(source, R.id.playback_ScalePanel, "field 'playback_ScalePanel'", ScalePanel.class);
    target.playback_qualitygroup = Utils.findRequiredViewAsType(source, R.id.playback_qualitygroup, "field 'playback_qualitygroup'", LinearLayout.class);
    target.playback_qualityHD = Utils.findRequiredViewAsType(source, R.id.playback_qualityHD, "field 'playback_qualityHD'", TextView.class);
    target.playback_qualityFluency = Utils.findRequiredViewAsType(source, R.id.playback_qualityFluency, "field 'playback_qualityFluency'", TextView.class);
    target.playback_qualityMobile = Utils.findRequiredViewAsType(source, R.id.playback_qualityMobile, "field 'playback_qualityMobile'", TextView.class);
    target.playback_screen_layout = Utils.findRequiredViewAsType(source, R.id.playback_screen_layout, "field 'playback_screen_layout'", RelativeLayout.class);
    target.playback_point = Utils.findRequiredViewAsType(source, R.id.playback_point, "field 'playback_point'", LinearLayout.class);
    target.playback_speed = Utils.findRequiredViewAsType(source, R.id.playback_speed, "field 'playback_speed'", ImageView.class);
    target.playback_fish = Utils.findRequiredViewAsType(source, R.id.playback_fish, "field 'playback_fish'", ImageView.class);
    // The rest of this group binds playback_ fields to ids whose names begin with live_. A layout
    // that omits those live_ ids therefore breaks this binding, even though the field names
    // suggest the ids belong to playback.
    target.playback_fishmode = Utils.findRequiredViewAsType(source, R.id.live_fishmode, "field 'playback_fishmode'", LinearLayout.class);
    target.playback_panorama_mode = Utils.findRequiredViewAsType(source, R.id.playback_panorama_mode, "field 'playback_panorama_mode'", ImageView.class);
    // The next line binds a field named with full_ while it sits among the non-full lookups. Order
    // has no effect on the result, because each lookup is independent of the others.
    target.playback_panorama_mode_view6 = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_view6, "field 'playback_panorama_mode_view6'", ImageView.class);
    target.playback_full_panorama_mode_view6 = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_view6, "field 'playback_full_panorama_mode_view6'", ImageView.class);
    // RadioGroup is requested here, so the layout view with id live_panorama_mode_layout must be a
    // RadioGroup or a subclass.
    target.playback_panorama_mode_layout = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_layout, "field 'playback_panorama_mode_layout'", RadioGroup.class);
    target.playback_synchronize_layout = Utils.findRequiredViewAsType(source, R.id.playback_synchronize_layout, "field 'playback_synchronize_layout'", LinearLayout.class);
    target.playback_fishmode_h = Utils.findRequiredViewAsType(source, R.id.live_fishmode_h, "field 'playback_fishmode_h'", ImageView.class);
    target.playback_fishmode_v = Utils.findRequiredViewAsType(source, R.id.live_fishmode_v, "field 'playback_fishmode_v'", ImageView.class);
    target.playback_fishmode_cruise = Utils.findRequiredViewAsType(source, R.id.live_fishmode_cruise, "field 'playback_fishmode_cruise'", ImageView.class);
    target.playback_fishshow_fish = Utils.findRequiredViewAsType(source, R.id.live_fishshow_fish, "field 'playback_fishshow_fish'", ImageView.class);
    target.playback_seelecte_time = Utils.findRequiredViewAsType(source, R.id.playback_seelecte_time, "field 'playback_seelecte_time'", ImageView.class);
    target.playback_synchronize = Utils.findRequiredViewAsType(source, R.id.playback_synchronize, "field 'playback_synchronize'", ImageView.class);
    // PhasedSeekBar comes from the project's phasedseekbar view package. playback_full_psb_hor
    // further down needs the same class for its own id.
    target.playback_psb_hor = Utils.findRequiredViewAsType(source, R.id.playback_psb_hor, "field 'playback_psb_hor'", PhasedSeekBar.class);
    // The field name ends in _tv, but the class requested is LinearLayout. The two entries after
    // it are the TextViews.
    target.playback_advance_retreat_tv = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_tv, "field 'playback_advance_retreat_tv'", LinearLayout.class);
    target.playback_advance_retreat_tv_3 = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_tv_3, "field 'playback_advance_retreat_tv_3'", TextView.class);
    target.playback_advance_retreat_tv_4 = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_tv_4, "field 'playback_advance_retreat_tv_4'", TextView.class);
    target.playback_advance_retreat_ui = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_ui, "field 'playback_advance_retreat_ui'", LinearLayout.class);
    target.playback_full_device_menu_list = Utils.findRequiredViewAsType(source, R.id.playback_full_device_menu_list, "field 'playback_full_device_menu_list'", ImageView.class);
    // MarqueeMustView is another of the project's custom views. Many of the *_tv fields below are
    // requested as this class, so each of those ids must be a MarqueeMustView in the layout.
    target.playback_full_device_menu_list_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_device_menu_list_tv, "field 'playback_full_device_menu_list_tv'", MarqueeMustView.class);
    target.playback_land_scop_right = Utils.findRequiredViewAsType(source, R.id.playback_land_scop_right, "field 'playback_land_scop_right'", LinearLayout.class);
    // From here on, most entries are full_ counterparts of fields bound above. Several of them,
    // such as this one and playback_full_record, use ids with a live_full_ prefix.
    target.playback_full_capture = Utils.findRequiredViewAsType(source, R.id.live_full_capture, "field 'playback_full_capture'", ImageView.class);
    target.playback_full_record = Utils.findRequiredViewAsType(source, R.id.live_full_record, "field 'playback_full_record'", ImageView.class);
    // This is a RadioGroup, like playback_screen_bt above. The two fields point to different ids
    // and so to separate views.
    target.playback_full_screen_bt = Utils.findRequiredViewAsType(source, R.id.playback_full_screen_bt, "field 'playback_full_screen_bt'", RadioGroup.class);
    target.playback_full_qualitygroup = Utils.findRequiredViewAsType(source, R.id.playback_full_qualitygroup, "field 'playback_full_qualitygroup'", LinearLayout.class);
    target.playback_full_qualityHD = Utils.findRequiredViewAsType(source, R.id.live_full_qualityHD, "field 'playback_full_qualityHD'", TextView.class);
    target.playback_full_qualityFluency = Utils.findRequiredViewAsType(source, R.id.live_full_qualityFluency, "field 'playback_full_qualityFluency'", TextView.class);
    target.playback_full_qualityMobile = Utils.findRequiredViewAsType(source, R.id.live_full_qualityMobile, "field 'playback_full_qualityMobile'", TextView.class);
    target.playback_full_screen = Utils.findRequiredViewAsType(source, R.id.playback_full_screen, "field 'playback_full_screen'", ImageView.class);
    target.playback_full_audio_open = Utils.findRequiredViewAsType(source, R.id.playback_full_audio_open, "field 'playback_full_audio_open'", ImageView.class);
    target.playback_full_play = Utils.findRequiredViewAsType(source, R.id.playback_full_play, "field 'playback_full_play'", ImageView.class);
    target.playback_full_fish = Utils.findRequiredViewAsType(source, R.id.playback_full_fish, "field 'playback_full_fish'", ImageView.class);
    target.playback_full_date = Utils.findRequiredViewAsType(source, R.id.playback_full_date, "field 'playback_full_date'", ImageView.class);
    target.playback_full_time = Utils.findRequiredViewAsType(source, R.id.playback_full_time, "field 'playback_full_time'", ImageView.class);
    target.playback_full_stream = Utils.findRequiredViewAsType(source, R.id.playback_full_stream, "field 'playback_full_stream'", ImageView.class);
    target.playback_full_fullscreen = Utils.findRequiredViewAsType(source, R.id.playback_full_fullscreen, "field 'playback_full_fullscreen'", ImageView.class);
    // The field name starts with full_ rather than playback_full_. Its id follows the same
    // pattern, so the two agree.
    target.full_playback_ScalePanel = Utils.findRequiredViewAsType(source, R.id.full_playback_ScalePanel, "field 'full_playback_ScalePanel'", ScalePanel.class);
    target.playback_land_scop_bottom = Utils.findRequiredViewAsType(source, R.id.playback_land_scop_bottom, "field 'playback_land_scop_bottom'", LinearLayout.class);
    // A RelativeLayout is requested here, unlike the LinearLayout used for playback_full_fishmode
    // on the next line.
    target.playback_full_fish_layout = Utils.findRequiredViewAsType(source, R.id.live_full_fish_layout, "field 'playback_full_fish_layout'", RelativeLayout.class);
    target.playback_full_fishmode = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode, "field 'playback_full_fishmode'", LinearLayout.class);
    target.playback_full_fishmode_h = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_h, "field 'playback_full_fishmode_h'", ImageView.class);
    target.playback_full_fishmode_v = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_v, "field 'playback_full_fishmode_v'", ImageView.class);
    target.playback_full_fishmode_cruise = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_cruise, "field 'playback_full_fishmode_cruise'", ImageView.class);
    target.playback_full_fishshow_fish = Utils.findRequiredViewAsType(source, R.id.live_full_fishshow_fish, "field 'playback_full_fishshow_fish'", ImageView.class);
    // The following entries pair two LinearLayout containers, dialog1 and dialog2, with ImageViews
    // whose ids start with dialog_ and dialog2_. Each of those ids must exist under the same
    // source view.
    target.playback_full_fishmode_h_dialog1 = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_h_dialog1, "field 'playback_full_fishmode_h_dialog1'", LinearLayout.class);
    target.dialog_full_fishmode_h = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_h, "field 'dialog_full_fishmode_h'", ImageView.class);
    target.dialog_full_fishmode_column = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_column, "field 'dialog_full_fishmode_column'", ImageView.class);
    target.dialog_full_fishmode_180 = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_180, "field 'dialog_full_fishmode_180'", ImageView.class);
    target.dialog_full_fishmode_90 = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_90, "field 'dialog_full_fishmode_90'", ImageView.class);
    target.playback_full_fishmode_h_dialog2 = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_h_dialog2, "field 'playback_full_fishmode_h_dialog2'", LinearLayout.class);
    target.dialog2_full_fishmode_h = Utils.findRequiredViewAsType(source, R.id.dialog2_full_fishmode_h, "field 'dialog2_full_fishmode_h'", ImageView.class);
    target.dialog2_full_fishmode_panorama = Utils.findRequiredViewAsType(source, R.id.dialog2_full_fishmode_panorama, "field 'dialog2_full_fishmode_panorama'", ImageView.class);
    target.playback_full_synchronize = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize, "field 'playback_full_synchronize'", ImageView.class);
    target.playback_full_point = Utils.findRequiredViewAsType(source, R.id.playback_full_point, "field 'playback_full_point'", LinearLayout.class);
    // The field name and id are used exactly as spelled. Renaming either one means changing both
    // the layout and the fragment field, or the lookup fails.
    target.delecte_window = Utils.findRequiredViewAsType(source, R.id.delecte_window, "field 'delecte_window'", RelativeLayout.class);
    target.playback_full_pager_num = Utils.findRequiredViewAsType(source, R.id.playback_full_pager_num, "field 'playback_full_pager_num'", TextView.class);
    // Four TextViews are bound for the synchronize and asynchronous entries, two without full_ and
    // two with it.
    target.playback_asynchronous_play = Utils.findRequiredViewAsType(source, R.id.playback_asynchronous_play, "field 'playback_asynchronous_play'", TextView.class);
    target.playback_synchronize_play = Utils.findRequiredViewAsType(source, R.id.playback_synchronize_play, "field 'playback_synchronize_play'", TextView.class);
    target.playback_full_synchronize_play = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize_play, "field 'playback_full_synchronize_play'", TextView.class);
    target.playback_full_asynchronous_play = Utils.findRequiredViewAsType(source, R.id.playback_full_asynchronous_play, "field 'playback_full_asynchronous_play'", TextView.class);
    target.playback_full_synchronize_layout = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize_layout, "field 'playback_full_synchronize_layout'", LinearLayout.class);
    target.playback_full_psb_hor = Utils.findRequiredViewAsType(source, R.id.playback_full_psb_hor, "field 'playback_full_psb_hor'", PhasedSeekBar.class);
    target.playback_full_speed = Utils.findRequiredViewAsType(source, R.id.playback_full_speed, "field 'playback_full_speed'", ImageView.class);
    target.playback_full_panorama_mode = Utils.findRequiredViewAsType(source, R.id.playback_full_panorama_mode, "field 'playback_full_panorama_mode'", ImageView.class);
    // This is the last panorama mode layout lookup. Like its non-full counterpart it uses a live_
    // id and the RadioGroup class.
    target.playback_full_panorama_mode_layout = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_layout, "field 'playback_full_panorama_mode_layout'", RadioGroup.class);
    target.playback_full_advance_retreat_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_tv, "field 'playback_full_advance_retreat_tv'", LinearLayout.class);
    target.playback_full_advance_retreat_tv_3 = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_tv_3, "field 'playback_full_advance_retreat_tv_3'", TextView.class);
    target.playback_full_advance_retreat_tv_4 = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_tv_4, "field 'playback_full_advance_retreat_tv_4'", TextView.class);
    target.playback_full_advance_retreat_ui = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_ui, "field 'playback_full_advance_retreat_ui'", LinearLayout.class);
    target.playback_device_menu_list = Utils.findRequiredViewAsType(source, R.id.playback_device_menu_list, "field 'playback_device_menu_list'", ImageView.class);
    // Every remaining _tv entry is requested as MarqueeMustView. Changing one of these views to a
    // plain TextView in the layout would fail the cast, unless it remains a subclass of
    // MarqueeMustView.
    target.playback_screen_tv = Utils.findRequiredViewAsType(source, R.id.playback_screen_tv, "field 'playback_screen_tv'", MarqueeMustView.class);
    target.playback_stream_tv = Utils.findRequiredViewAsType(source, R.id.playback_stream_tv, "field 'playback_stream_tv'", MarqueeMustView.class);
    target.playback_synchronize_tv = Utils.findRequiredViewAsType(source, R.id.playback_synchronize_tv, "field 'playback_synchronize_tv'", MarqueeMustView.class);
    target.playback_speed_tv = Utils.findRequiredViewAsType(source, R.id.playback_speed_tv, "field 'playback_speed_tv'", MarqueeMustView.class);
    target.playback_panorama_mode_tv = Utils.findRequiredViewAsType(source, R.id.playback_panorama_mode_tv, "field 'playback_panorama_mode_tv'", MarqueeMustView.class);
    target.playback_fish_tv = Utils.findRequiredViewAsType(source, R.id.playback_fish_tv, "field 'playback_fish_tv'", MarqueeMustView.class);
    target.playback_date_tv = Utils.findRequiredViewAsType(source, R.id.playback_date_tv, "field 'playback_date_tv'", MarqueeMustView.class);
    target.playback_seelecte_time_tv = Utils.findRequiredViewAsType(source, R.id.playback_seelecte_time_tv, "field 'playback_seelecte_time_tv'", MarqueeMustView.class);
    target.playback_audio_open_tv = Utils.findRequiredViewAsType(source, R.id.playback_audio_open_tv, "field 'playback_audio_open_tv'", MarqueeMustView.class);
    target.playback_fullscreen_tv = Utils.findRequiredViewAsType(source, R.id.playback_fullscreen_tv, "field 'playback_fullscreen_tv'", MarqueeMustView.class);
    target.playback_full_screen_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_screen_tv, "field 'playback_full_screen_tv'", MarqueeMustView.class);
    target.playback_full_stream_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_stream_tv, "field 'playback_full_stream_tv'", MarqueeMustView.class);
    target.playback_full_synchronize_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize_tv, "field 'playback_full_synchronize_tv'", MarqueeMustView.class);
    target.playback_full_speed_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_speed_tv, "field 'playback_full_speed_tv'", MarqueeMustView.class);
    target.playback_full_panorama_mode_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_panorama_mode_tv, "field 'playback_full_panorama_mode_tv'", MarqueeMustView.class);
    target.playback_full_fish_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_fish_tv, "field 'playback_full_fish_tv'", MarqueeMustView.class);
    target.playback_full_play_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_play_tv, "field 'playback_full_play_tv'", MarqueeMustView.class);
    target.playback_full_date_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_date_tv, "field 'playback_full_date_tv'", MarqueeMustView.class);
    target.playback_full_time_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_time_tv, "field 'playback_full_time_tv'", MarqueeMustView.class);
    target.playback_full_audio_open_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_audio_open_tv, "field 'playback_full_audio_open_tv'", MarqueeMustView.class);
    target.playback_full_fullscreen_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_fullscreen_tv, "field 'playback_full_fullscreen_tv'", MarqueeMustView.class);
    target.playback_device_menu_list_tv = Utils.findRequiredViewAsType(source, R.id.playback_device_menu_list_tv, "field 'playback_device_menu_list_tv'", MarqueeMustView.class);
    // The last four lookups request RadioButton for live_ panorama mode ids. The layout must
    // therefore hold RadioButton views under those ids.
    target.playback_panorama_mode_view_vr = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_view_vr, "field 'playback_panorama_mode_view_vr'", RadioButton.class);
    target.playback_panorama_mode_view_gravity = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_view_gravity, "field 'playback_panorama_mode_view_gravity'", RadioButton.class);
    target.playback_full_panorama_mode_view_vr = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_view_vr, "field 'playback_full_panorama_mode_view_vr'", RadioButton.class);
    target.playback_full_panorama_mode_view_gravity = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_view_gravity, "field 'playback_full_panorama_mode_view_gravity'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first, so the fields can still be cleared after the
    // instance reference is gone.
    PlaybackFragment target = this.target;
    // A second unbind(), or one after the target was never set, throws instead of doing nothing.
    // Callers must keep to a single unbind() per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field nulling keeps the guard above valid even if a later line were
    // to throw.
    this.target = null;

    // The assignments below follow the constructor's list field for field and in the same order. A
    // field added to or removed from the constructor needs the same change here, or a view
    // reference outlives the binding.
    target.mGridViewPager = null;
    target.playback_viewgroup = null;
    target.playback_pager_num = null;
    target.playback_capture_and_rec = null;
    target.playback_capture = null;
    target.playback_record = null;
    target.playback_screen_bt = null;
    target.playback_Vertical_screen_bottom = null;
    target.playback_screen = null;
    target.playback_audio_open = null;
    target.playback_play = null;
    target.playback_date = null;
    target.playback_stream = null;
    target.playback_fullscreen = null;
    // The ScalePanel reference is dropped here. The view object itself is not changed by
    // unbinding; only the field is cleared.
    target.playback_ScalePanel = null;
    target.playback_qualitygroup = null;
    target.playback_qualityHD = null;
    target.playback_qualityFluency = null;
    target.playback_qualityMobile = null;
    target.playback_screen_layout = null;
    target.playback_point = null;
    target.playback_speed = null;
    target.playback_fish = null;
    target.playback_fishmode = null;
    target.playback_panorama_mode = null;
    target.playback_panorama_mode_view6 = null;
    target.playback_full_panorama_mode_view6 = null;
    target.playback_panorama_mode_layout = null;
    target.playback_synchronize_layout = null;
    target.playback_fishmode_h = null;
    target.playback_fishmode_v = null;
    target.playback_fishmode_cruise = null;
    target.playback_fishshow_fish = null;
    target.playback_seelecte_time = null;
    target.playback_synchronize = null;
    // The PhasedSeekBar field is cleared here, and its full_ counterpart is cleared later in the
    // list.
    target.playback_psb_hor = null;
    target.playback_advance_retreat_tv = null;
    target.playback_advance_retreat_tv_3 = null;
    target.playback_advance_retreat_tv_4 = null;
    target.playback_advance_retreat_ui = null;
    target.playback_full_device_menu_list = null;
    target.playback_full_device_menu_list_tv = null;
    target.playback_land_scop_right = null;
    target.playback_full_capture = null;
    target.playback_full_record = null;
    target.playback_full_screen_bt = null;
    target.playback_full_qualitygroup = null;
    target.playback_full_qualityHD = null;
    target.playback_full_qualityFluency = null;
    target.playback_full_qualityMobile = null;
    target.playback_full_screen = null;
    target.playback_full_audio_open = null;
    target.playback_full_play = null;
    target.playback_full_fish = null;
    target.playback_full_date = null;
    target.playback_full_time = null;
    target.playback_full_stream = null;
    target.playback_full_fullscreen = null;
    // This is the full_ ScalePanel. Its name has a different prefix from the other full_ fields,
    // so it is easy to miss when searching for playback_full_ entries.
    target.full_playback_ScalePanel = null;
    target.playback_land_scop_bottom = null;
    target.playback_full_fish_layout = null;
    target.playback_full_fishmode = null;
    target.playback_full_fishmode_h = null;
    target.playback_full_fishmode_v = null;
    target.playback_full_fishmode_cruise = null;
    target.playback_full_fishshow_fish = null;
    target.playback_full_fishmode_h_dialog1 = null;
    target.dialog_full_fishmode_h = null;
    target.dialog_full_fishmode_column = null;
    target.dialog_full_fishmode_180 = null;
    target.dialog_full_fishmode_90 = null;
    target.playback_full_fishmode_h_dialog2 = null;
    target.dialog2_full_fishmode_h = null;
    target.dialog2_full_fishmode_panorama = null;
    target.playback_full_synchronize = null;
    target.playback_full_point = null;
    // Each of these assignments only writes the target's field; none of them touches the view tree
    // or source.
    target.delecte_window = null;
    target.playback_full_pager_num = null;
    target.playback_asynchronous_play = null;
    target.playback_synchronize_play = null;
    target.playback_full_synchronize_play = null;
    target.playback_full_asynchronous_play = null;
    target.playback_full_synchronize_layout = null;
    target.playback_full_psb_hor = null;
    target.playback_full_speed = null;
    target.playback_full_panorama_mode = null;
    target.playback_full_panorama_mode_layout = null;
    target.playback_full_advance_retreat_tv = null;
    target.playback_full_advance_retreat_tv_3 = null;
    target.playback_full_advance_retreat_tv_4 = null;
    target.playback_full_advance_retreat_ui = null;
    target.playback_device_menu_list = null;
    target.playback_screen_tv = null;
    target.playback_stream_tv = null;
    target.playback_synchronize_tv = null;
    target.playback_speed_tv = null;
    target.playback_panorama_mode_tv = null;
    target.playback_fish_tv = null;
    target.playback_date_tv = null;
    target.playback_seelecte_time_tv = null;
    target.playback_audio_open_tv = null;
    target.playback_fullscreen_tv = null;
    target.playback_full_screen_tv = null;
    target.playback_full_stream_tv = null;
    target.playback_full_synchronize_tv = null;
    target.playback_full_speed_tv = null;
    target.playback_full_panorama_mode_tv = null;
    target.playback_full_fish_tv = null;
    target.playback_full_play_tv = null;
    target.playback_full_date_tv = null;
    target.playback_full_time_tv = null;
    target.playback_full_audio_open_tv = null;
    target.playback_full_fullscreen_tv = null;
    target.playback_device_menu_list_tv = null;
    // The four RadioButton fields bound last in the constructor are cleared last here, which
    // completes the mirror of the constructor list.
    target.playback_panorama_mode_view_vr = null;
    target.playback_panorama_mode_view_gravity = null;
    target.playback_full_panorama_mode_view_vr = null;
    target.playback_full_panorama_mode_view_gravity = null;
  }
}
