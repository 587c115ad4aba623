/*
 * Resolves Android data binding requests for nineteen layouts. Given a layout resource id and an
 * inflated root view, it picks and builds the matching binding class. Given a layout tag string,
 * it returns the layout resource id. On the forward path, resource ids map to small local indices,
 * which a switch turns into a binding constructor once the root view's tag checks out. The reverse
 * path uses a separately initialized string-to-id map whose keys are the same tag strings the
 * switch compares, and a one-entry array answers the binding-id-to-name lookup. Every table is
 * filled during class initialization and only read afterwards.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jalvivik.earn.daily.R;
import com.jalvivik.earn.daily.databinding.ActivityDailyRewardBinding;
import com.jalvivik.earn.daily.databinding.ActivityFaqBinding;
import com.jalvivik.earn.daily.databinding.ActivityLoginBinding;
import com.jalvivik.earn.daily.databinding.ActivityMainBinding;
import com.jalvivik.earn.daily.databinding.ActivityNotificationBinding;
import com.jalvivik.earn.daily.databinding.ActivityOfferBinding;
import com.jalvivik.earn.daily.databinding.ActivityRedeemBinding;
import com.jalvivik.earn.daily.databinding.ActivitySelectedAppBinding;
import com.jalvivik.earn.daily.databinding.ActivitySpinBinding;
import com.jalvivik.earn.daily.databinding.ActivitySplashBinding;
import com.jalvivik.earn.daily.databinding.ContactusActivityBinding;
import com.jalvivik.earn.daily.databinding.InviteAndEarnActivityBinding;
import com.jalvivik.earn.daily.databinding.JoinTeamActivityBinding;
import com.jalvivik.earn.daily.databinding.LeaderBoardActivityBinding;
import com.jalvivik.earn.daily.databinding.MenuLayoutBinding;
import com.jalvivik.earn.daily.databinding.MyProfileActivityBinding;
import com.jalvivik.earn.daily.databinding.MyTeamActivityBinding;
import com.jalvivik.earn.daily.databinding.MyTeamUnderActivityBinding;
import com.jalvivik.earn.daily.databinding.RedeemHistoryActivityBinding;

import java.util.HashMap;

/**
 * Holds no per-instance state; every table is static, so all instances share the same lookups and
 * behave identically.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 19 and must stay distinct and nonzero, because getDataBinder
   * treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYDAILYREWARD = 1;
  private static final int LAYOUT_ACTIVITYFAQ = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  private static final int LAYOUT_ACTIVITYNOTIFICATION = 5;
  private static final int LAYOUT_ACTIVITYOFFER = 6;
  private static final int LAYOUT_ACTIVITYREDEEM = 7;
  private static final int LAYOUT_ACTIVITYSELECTEDAPP = 8;
  private static final int LAYOUT_ACTIVITYSPIN = 9;
  private static final int LAYOUT_ACTIVITYSPLASH = 10;
  private static final int LAYOUT_CONTACTUSACTIVITY = 11;
  private static final int LAYOUT_INVITEANDEARNACTIVITY = 12;
  private static final int LAYOUT_JOINTEAMACTIVITY = 13;
  private static final int LAYOUT_LEADERBOARDACTIVITY = 14;
  private static final int LAYOUT_MENULAYOUT = 15;
  private static final int LAYOUT_MYPROFILEACTIVITY = 16;
  private static final int LAYOUT_MYTEAMACTIVITY = 17;
  private static final int LAYOUT_MYTEAMUNDERACTIVITY = 18;
  private static final int LAYOUT_REDEEMHISTORYACTIVITY = 19;

  // Maps resource layout ids to local indices; unknown ids map to 0
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table; the
    // initial capacity of 19 equals the number of entries put here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_reward, LAYOUT_ACTIVITYDAILYREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer, LAYOUT_ACTIVITYOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem, LAYOUT_ACTIVITYREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selected_app, LAYOUT_ACTIVITYSELECTEDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spin, LAYOUT_ACTIVITYSPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contactus_activity, LAYOUT_CONTACTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_and_earn_activity, LAYOUT_INVITEANDEARNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_team_activity, LAYOUT_JOINTEAMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leader_board_activity, LAYOUT_LEADERBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_layout, LAYOUT_MENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_activity, LAYOUT_MYPROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_team_activity, LAYOUT_MYTEAMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_team_under_activity, LAYOUT_MYTEAMUNDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_history_activity, LAYOUT_REDEEMHISTORYACTIVITY);
  }

  /**
   * Takes no arguments and sets nothing up, because the tables it relies on are already built by
   * static initialization.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Forward lookup: converts the layout resource id to a local index, checks the root view's tag
   * and builds the matching binding, passing bindingComponent and view straight through to its
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // For example, R.layout.activity_faq yields 2, which selects the LAYOUT_ACTIVITYFAQ case;
      // any layout id not registered in the static block yields 0 and skips straight to the null
      // return.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
          // The tag is checked only for known layouts; a known layout whose root view carries no
          // tag fails with a RuntimeException instead of reaching the switch.
          final Object tag = view.getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
          // Each case either returns a new binding or throws, so control never leaves the switch
          // normally for an index in 1..19.
          switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYDAILYREWARD: {
              // The literal sits on the left of equals, so a tag that is not a String, or any
              // other string, is rejected with IllegalArgumentException rather than a
              // ClassCastException.
              if ("layout/activity_daily_reward_0".equals(tag)) {
                return new ActivityDailyRewardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_daily_reward is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFAQ: {
              if ("layout/activity_faq_0".equals(tag)) {
                return new ActivityFaqBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN: {
              if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMAIN: {
              if ("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTIFICATION: {
              if ("layout/activity_notification_0".equals(tag)) {
                return new ActivityNotificationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYOFFER: {
              if ("layout/activity_offer_0".equals(tag)) {
                return new ActivityOfferBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_offer is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREDEEM: {
              if ("layout/activity_redeem_0".equals(tag)) {
                return new ActivityRedeemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_redeem is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSELECTEDAPP: {
              if ("layout/activity_selected_app_0".equals(tag)) {
                return new ActivitySelectedAppBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_selected_app is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSPIN: {
              if ("layout/activity_spin_0".equals(tag)) {
                return new ActivitySpinBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_spin is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSPLASH: {
              if ("layout/activity_splash_0".equals(tag)) {
                return new ActivitySplashBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTACTUSACTIVITY: {
              if ("layout/contactus_activity_0".equals(tag)) {
                return new ContactusActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for contactus_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_INVITEANDEARNACTIVITY: {
              if ("layout/invite_and_earn_activity_0".equals(tag)) {
                return new InviteAndEarnActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for invite_and_earn_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_JOINTEAMACTIVITY: {
              if ("layout/join_team_activity_0".equals(tag)) {
                return new JoinTeamActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for join_team_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_LEADERBOARDACTIVITY: {
              if ("layout/leader_board_activity_0".equals(tag)) {
                return new LeaderBoardActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for leader_board_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MENULAYOUT: {
              if ("layout/menu_layout_0".equals(tag)) {
                return new MenuLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MYPROFILEACTIVITY: {
              if ("layout/my_profile_activity_0".equals(tag)) {
                return new MyProfileActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for my_profile_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MYTEAMACTIVITY: {
              if ("layout/my_team_activity_0".equals(tag)) {
                return new MyTeamActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for my_team_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MYTEAMUNDERACTIVITY: {
              if ("layout/my_team_under_activity_0".equals(tag)) {
                return new MyTeamUnderActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for my_team_under_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_REDEEMHISTORYACTIVITY: {
              if ("layout/redeem_history_activity_0".equals(tag)) {
                return new RedeemHistoryActivityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for redeem_history_activity is invalid. Received: " + tag);
            }
          }
      }
      // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, telling the
      // caller this mapper has no binding for that layout.
      return null;
  }

  /**
   * Multi-root overload: returns null for every input, so a layout handed over as several root
   * views never gets a binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layout resource id; a null tag or one not in
   * InnerLayoutIdLookup gives 0, e.g. "layout/menu_layout_0" gives R.layout.menu_layout while
   * "layout/menu_layout_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first triggers initialization of InnerLayoutIdLookup, so the map
    // is built on the first getLayoutId call rather than when DataBinderMapperImpl itself loads.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // sKeys holds one entry, so only id 0 passes and yields "_all"; -1, 1 or any larger id returns
    // null without touching the array.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder, so the array is created only when convertBrIdToString first touches it, under
   * the JVM's class initialization guarantees.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }

  /**
   * Its keys must match, string for string, the tags compared in getDataBinder, and its values the
   * ids registered in the outer static block; adding a layout means updating the constant,
   * INTERNAL_LAYOUT_ID_LOOKUP, the switch and this map together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 25 becomes a 32-slot
     * table with a resize threshold of 24, so the 19 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Insertion order does not matter here; each put uses a distinct key, so no entry overwrites
      // another.
      sKeys.put("layout/activity_offer_0", com.jalvivik.earn.daily.R.layout.activity_offer);
      sKeys.put("layout/activity_notification_0", com.jalvivik.earn.daily.R.layout.activity_notification);
      sKeys.put("layout/activity_faq_0", com.jalvivik.earn.daily.R.layout.activity_faq);
      sKeys.put("layout/activity_redeem_0", com.jalvivik.earn.daily.R.layout.activity_redeem);
      sKeys.put("layout/leader_board_activity_0", com.jalvivik.earn.daily.R.layout.leader_board_activity);
      sKeys.put("layout/my_profile_activity_0", com.jalvivik.earn.daily.R.layout.my_profile_activity);
      sKeys.put("layout/redeem_history_activity_0", com.jalvivik.earn.daily.R.layout.redeem_history_activity);
      sKeys.put("layout/menu_layout_0", com.jalvivik.earn.daily.R.layout.menu_layout);
      sKeys.put("layout/my_team_activity_0", com.jalvivik.earn.daily.R.layout.my_team_activity);
      sKeys.put("layout/activity_selected_app_0", com.jalvivik.earn.daily.R.layout.activity_selected_app);
      sKeys.put("layout/activity_login_0", com.jalvivik.earn.daily.R.layout.activity_login);
      sKeys.put("layout/join_team_activity_0", com.jalvivik.earn.daily.R.layout.join_team_activity);
      sKeys.put("layout/activity_main_0", com.jalvivik.earn.daily.R.layout.activity_main);
      sKeys.put("layout/activity_spin_0", com.jalvivik.earn.daily.R.layout.activity_spin);
      sKeys.put("layout/invite_and_earn_activity_0", com.jalvivik.earn.daily.R.layout.invite_and_earn_activity);
      sKeys.put("layout/contactus_activity_0", com.jalvivik.earn.daily.R.layout.contactus_activity);
      sKeys.put("layout/activity_splash_0", com.jalvivik.earn.daily.R.layout.activity_splash);
      sKeys.put("layout/activity_daily_reward_0", com.jalvivik.earn.daily.R.layout.activity_daily_reward);
      sKeys.put("layout/my_team_under_activity_0", com.jalvivik.earn.daily.R.layout.my_team_under_activity);
    }
  }
}
