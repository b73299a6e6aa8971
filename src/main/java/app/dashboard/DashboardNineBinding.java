/*
 * Binds the dashboard layout fragment_dashboard_nine to typed, non-null view references. The
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout and may
 * add it to a parent, then passes the root to bind. bind looks up each required id in a fixed
 * order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import apkukrebrands.ixsalin.R;

import com.ixsalin.iptv.android.views.LiveHorizontalGridView;
import com.ixsalin.iptv.android.views.MarqueeView;
import com.ixsalin.iptv.android.views.SevenDashboardTextView;

/**
 * getRoot returns the layout root; every other view is exposed as a public final field that bind
 * has already checked for null.
 */
public final class DashboardNineBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is a FrameLayout because bind casts the root it
   * receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivAppList;

  @NonNull
  public final ImageView ivLockAppList;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReminderList;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitchAccount;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final SevenDashboardTextView llAddApps1;

  @NonNull
  public final SevenDashboardTextView llAppList;

  @NonNull
  public final SevenDashboardTextView llCatchUp;

  @NonNull
  public final SevenDashboardTextView llEpg;

  @NonNull
  public final SevenDashboardTextView llFavourite;

  @NonNull
  public final SevenDashboardTextView llLiveTv;

  @NonNull
  public final SevenDashboardTextView llMovies;

  @NonNull
  public final SevenDashboardTextView llMultiScreen;

  @NonNull
  public final SevenDashboardTextView llRecent;

  @NonNull
  public final SevenDashboardTextView llRecording;

  @NonNull
  public final SevenDashboardTextView llRefreshData;

  @NonNull
  public final SevenDashboardTextView llSearch;

  @NonNull
  public final SevenDashboardTextView llSeries;

  @NonNull
  public final SevenDashboardTextView llSettings;

  @NonNull
  public final LinearLayout llTickerInfo;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SevenDashboardTextView llVpn;

  /**
   * Typed as ConstraintLayout, so the view bound to llfirst must be a ConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  public final ConstraintLayout llFirst;

  @NonNull
  public final LinearLayout llPlaylist;

  @NonNull
  public final ProgressBar progressBarPlayer;

  @NonNull
  public final RelativeLayout rlTickerInfo;

  @NonNull
  public final LiveHorizontalGridView rvApps;

  @NonNull
  public final TextureView textureView;

  /**
   * tvAccountName and tvAccountName1 come from two separate ids, tv_account_name and
   * tv_account_name1, and both must be present for bind to succeed; the same holds for
   * tvExpireDate and tvExpireDate1.
   */
  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountName1;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvExpireDate1;

  @NonNull
  public final TextView txtTickerTitle;

  @NonNull
  public final MarqueeView txtTickerText;

  /**
   * Typed as plain View, so any kind of view with the id viewnotfound satisfies the lookup.
   */
  @NonNull
  public final View viewNotFound;

  /**
   * Private, so every instance comes from bind, which rejects nulls before calling it. Arguments
   * are matched by position and many share a type, so swapping two ImageView arguments here or at
   * the call in bind would still compile but bind the wrong views.
   */
  private DashboardNineBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull FrameLayout flPlayer, @NonNull ImageView ivAppList,
      @NonNull ImageView ivLockAppList, @NonNull ImageView ivLogout, @NonNull ImageView ivRadio,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivReminderList,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSwitchAccount, @NonNull ImageView ivWifi,
      @NonNull LinearLayout llAccount, @NonNull SevenDashboardTextView llAddApps1,
      @NonNull SevenDashboardTextView llAppList, @NonNull SevenDashboardTextView llCatchUp,
      @NonNull SevenDashboardTextView llEpg, @NonNull SevenDashboardTextView llFavourite,
      @NonNull SevenDashboardTextView llLiveTv, @NonNull SevenDashboardTextView llMovies,
      @NonNull SevenDashboardTextView llMultiScreen, @NonNull SevenDashboardTextView llRecent,
      @NonNull SevenDashboardTextView llRecording, @NonNull SevenDashboardTextView llRefreshData,
      @NonNull SevenDashboardTextView llSearch, @NonNull SevenDashboardTextView llSeries,
      @NonNull SevenDashboardTextView llSettings, @NonNull LinearLayout llTickerInfo,
      @NonNull LinearLayout llTime, @NonNull SevenDashboardTextView llVpn,
      @NonNull ConstraintLayout llFirst, @NonNull LinearLayout llPlaylist,
      @NonNull ProgressBar progressBarPlayer, @NonNull RelativeLayout rlTickerInfo,
      @NonNull LiveHorizontalGridView rvApps, @NonNull TextureView textureView,
      @NonNull TextView tvAccountName, @NonNull TextView tvAccountName1,
      @NonNull TextView tvExpireDate, @NonNull TextView tvExpireDate1,
      @NonNull TextView txtTickerTitle, @NonNull MarqueeView txtTickerText,
      @NonNull View viewNotFound) {
    // Each argument is stored in its same-named field one to one; nothing is looked up or checked
    // here.
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.flPlayer = flPlayer;
    this.ivAppList = ivAppList;
    this.ivLockAppList = ivLockAppList;
    this.ivLogout = ivLogout;
    this.ivRadio = ivRadio;
    this.ivRefresh = ivRefresh;
    this.ivReminderList = ivReminderList;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivSwitchAccount = ivSwitchAccount;
    this.ivWifi = ivWifi;
    this.llAccount = llAccount;
    this.llAddApps1 = llAddApps1;
    this.llAppList = llAppList;
    this.llCatchUp = llCatchUp;
    this.llEpg = llEpg;
    this.llFavourite = llFavourite;
    this.llLiveTv = llLiveTv;
    this.llMovies = llMovies;
    this.llMultiScreen = llMultiScreen;
    this.llRecent = llRecent;
    this.llRecording = llRecording;
    this.llRefreshData = llRefreshData;
    this.llSearch = llSearch;
    this.llSeries = llSeries;
    this.llSettings = llSettings;
    this.llTickerInfo = llTickerInfo;
    this.llTime = llTime;
    this.llVpn = llVpn;
    this.llFirst = llFirst;
    this.llPlaylist = llPlaylist;
    this.progressBarPlayer = progressBarPlayer;
    this.rlTickerInfo = rlTickerInfo;
    this.rvApps = rvApps;
    this.textureView = textureView;
    this.tvAccountName = tvAccountName;
    this.tvAccountName1 = tvAccountName1;
    this.tvExpireDate = tvExpireDate;
    this.tvExpireDate1 = tvExpireDate1;
    this.txtTickerTitle = txtTickerTitle;
    this.txtTickerText = txtTickerText;
    this.viewNotFound = viewNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the view passed to bind, which is the inflated layout root and not the parent given
    // to inflate.
    return rootView;
  }

  @NonNull
  public static DashboardNineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's XML layout parameters are not resolved
    // against any container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the inflated root. bind must receive the layout's own
    // FrameLayout root. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_dashboard_nine, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing, the inflated tree has
    // already been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Uses findViewById on rootView, so each required view may sit anywhere in the subtree. If an id
   * is repeated, the first match that findViewById returns is the one bound. Any tree can be
   * passed in, not only one from inflate, as long as every id exists and the root is a
   * FrameLayout.
   */
  @NonNull
  public static DashboardNineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block can only be left early through break missingId, which skips the return and lands
    // at the error path with id still holding the id that failed. Example: if app_logo is found
    // but fl_player is not, id equals R.id.fl_player at the break, and the message names
    // fl_player.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and only the first missing id
      // is reported even when several are absent.
      id = R.id.app_logo;
      // findViewById is generic over the assigned type, so a view that exists with this id but is
      // not an ImageView fails with ClassCastException rather than taking the missing-view path.
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = rootView.findViewById(id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView ivAppList = rootView.findViewById(id);
      if (ivAppList == null) {
        break missingId;
      }

      id = R.id.iv_lock_app_list;
      ImageView ivLockAppList = rootView.findViewById(id);
      if (ivLockAppList == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = rootView.findViewById(id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_reminder_list;
      ImageView ivReminderList = rootView.findViewById(id);
      if (ivReminderList == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      ImageView ivSwitchAccount = rootView.findViewById(id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      // Each check has the same shape: assign id, look up, break on null. A new required view
      // needs all three steps plus a matching constructor parameter and field.
      id = R.id.ll_addapps1;
      SevenDashboardTextView llAddApps1 = rootView.findViewById(id);
      if (llAddApps1 == null) {
        break missingId;
      }

      id = R.id.ll_app_list;
      SevenDashboardTextView llAppList = rootView.findViewById(id);
      if (llAppList == null) {
        break missingId;
      }

      id = R.id.ll_catch_up;
      SevenDashboardTextView llCatchUp = rootView.findViewById(id);
      if (llCatchUp == null) {
        break missingId;
      }

      id = R.id.ll_epg;
      SevenDashboardTextView llEpg = rootView.findViewById(id);
      if (llEpg == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      SevenDashboardTextView llFavourite = rootView.findViewById(id);
      if (llFavourite == null) {
        break missingId;
      }

      id = R.id.ll_livetv;
      SevenDashboardTextView llLiveTv = rootView.findViewById(id);
      if (llLiveTv == null) {
        break missingId;
      }

      id = R.id.ll_movies;
      SevenDashboardTextView llMovies = rootView.findViewById(id);
      if (llMovies == null) {
        break missingId;
      }

      id = R.id.ll_multi_screen;
      SevenDashboardTextView llMultiScreen = rootView.findViewById(id);
      if (llMultiScreen == null) {
        break missingId;
      }

      id = R.id.ll_recent;
      SevenDashboardTextView llRecent = rootView.findViewById(id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      SevenDashboardTextView llRecording = rootView.findViewById(id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.ll_refreshdata;
      SevenDashboardTextView llRefreshData = rootView.findViewById(id);
      if (llRefreshData == null) {
        break missingId;
      }

      id = R.id.ll_search;
      SevenDashboardTextView llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_series;
      SevenDashboardTextView llSeries = rootView.findViewById(id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      SevenDashboardTextView llSettings = rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      // ll_tickerinfo and rl_tickerinfo are different ids with different expected types,
      // LinearLayout here and RelativeLayout below, and each is required separately.
      id = R.id.ll_tickerinfo;
      LinearLayout llTickerInfo = rootView.findViewById(id);
      if (llTickerInfo == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      SevenDashboardTextView llVpn = rootView.findViewById(id);
      if (llVpn == null) {
        break missingId;
      }

      id = R.id.llfirst;
      ConstraintLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llplaylist;
      LinearLayout llPlaylist = rootView.findViewById(id);
      if (llPlaylist == null) {
        break missingId;
      }

      id = R.id.progressBar_player;
      ProgressBar progressBarPlayer = rootView.findViewById(id);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.rl_tickerinfo;
      RelativeLayout rlTickerInfo = rootView.findViewById(id);
      if (rlTickerInfo == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      // The view found at rv_apps must be a LiveHorizontalGridView, or the assignment fails with a
      // cast error.
      LiveHorizontalGridView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // Must be a TextureView; a SurfaceView or other type at texture_view fails the cast.
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_name1;
      TextView tvAccountName1 = rootView.findViewById(id);
      if (tvAccountName1 == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = rootView.findViewById(id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_expire_date1;
      TextView tvExpireDate1 = rootView.findViewById(id);
      if (tvExpireDate1 == null) {
        break missingId;
      }

      id = R.id.txt_tickertitle;
      TextView txtTickerTitle = rootView.findViewById(id);
      if (txtTickerTitle == null) {
        break missingId;
      }

      id = R.id.txttickertext;
      // Must be a MarqueeView, even though the field is named like the plain TextView
      // txtTickerTitle above it.
      MarqueeView txtTickerText = rootView.findViewById(id);
      if (txtTickerText == null) {
        break missingId;
      }

      id = R.id.viewnotfound;
      // Only absence can fail this lookup, because any View type matches the declared type.
      View viewNotFound = rootView.findViewById(id);
      if (viewNotFound == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after every lookup has succeeded. A
      // missing id is therefore reported before a wrong root type, which shows up here as
      // ClassCastException.
      return new DashboardNineBinding((FrameLayout) rootView, appLogo, flPlayer, ivAppList,
          ivLockAppList, ivLogout, ivRadio, ivRefresh, ivReminderList, ivSearch, ivSetting,
          ivSwitchAccount, ivWifi, llAccount, llAddApps1, llAppList, llCatchUp, llEpg, llFavourite,
          llLiveTv, llMovies, llMultiScreen, llRecent, llRecording, llRefreshData, llSearch,
          llSeries, llSettings, llTickerInfo, llTime, llVpn, llFirst, llPlaylist,
          progressBarPlayer, rlTickerInfo, rvApps, textureView, tvAccountName, tvAccountName1,
          tvExpireDate, tvExpireDate1, txtTickerTitle, txtTickerText, viewNotFound);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers must catch that type to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
