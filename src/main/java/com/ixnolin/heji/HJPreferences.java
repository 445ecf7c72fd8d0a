/*
 * Wraps one SharedPreferences file in typed getters and setters, plus helpers that each fix a key
 * and a default. Most helpers follow a few patterns. Time markers are written by markNow and
 * tested by isDue against an interval. One-shot flags are read as the negation of a false default.
 * Counters and ids are compared with a passed value. JSON values go through Gson. The session
 * ticket passes through encrypt on save and decrypt on read, so the stored "ticket" string is
 * never the plain text. Every write uses apply(), which updates the in-memory values at once and
 * writes to disk later, so a read right after a write sees the new value.
 */
package com.ixnolin.heji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own settings and session, kept in the SharedPreferences file "hj_preferences".
 * The ticket is stored encrypted (Base64 of the ticket XOR-ed with the app id) and read back decrypted.
 */
public class HJPreferences {

    public static final String PREFERENCES_NAME = "hj_preferences";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. The L suffix makes the whole product long arithmetic.
     */
    public static final long ONE_DAY = 24L * 60 * 60 * 1000;
    /** Home and sale pages reload their extra data at most every five minutes. */
    public static final long REFRESH_INTERVAL = 5L * 60 * 1000;
    /** The agreement the user accepts at login; a new one is accepted again. */
    public static final int AGREEMENT_VERSION = 1;

    /**
     * volatile lets the double-checked locking in getInstance() publish a fully built object to
     * other threads. refresh() sets it back to null.
     */
    public static volatile HJPreferences instance;

    /**
     * This is the same object that getPreferences() returns, so the typed helpers and any direct
     * use share one view of the file.
     */
    public SharedPreferences preferences;

    public HJPreferences(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from building two instances. It needs Cxt.getAppContext(), so Cxt must be
     * set up before the first call; HeJiApp.onCreate does that first.
     */
    public static HJPreferences getInstance() {
        if (instance == null) {
            synchronized (HJPreferences.class) {
                if (instance == null) {
                    instance = new HJPreferences(Cxt.getAppContext());
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** Reloads the stored values: a new instance is made from the file on the next getInstance(). */
    public void refresh() {
        // Callers that still hold the old object keep using it; only later getInstance() calls get
        // the new one.
        instance = null;
    }

    public String getString(String key) {
        // A missing key reads as "" rather than null, so callers test with TextUtils.isEmpty.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0. isDue treats that as the epoch, so an unset marker counts as
        // due.
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putInt(String key, int value) {
        // This is the same write as setInt and exists under both names.
        setInt(key, value);
    }

    public Map<String, String> getMap(String key) {
        // An empty stored value parses to null in Gson, and the next line replaces null with an
        // empty map, so callers never get null.
        Map<String, String> map = GsonUtils.getGson().fromJson(getString(key), new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    public void putMap(String key, Map<String, String> value) {
        putString(key, GsonUtils.getGson().toJson(value));
    }

    /** True when at least interval ms passed since the time stored under key (or none is stored). */
    public boolean isDue(String key, long interval) {
        // Example: stored 1,000,000, now 1,300,000, interval 300,000 (five minutes). The
        // difference 300,000 is >= 300,000, so it is due. If the clock is set back the difference
        // goes negative, and it is not due until the time catches up.
        return System.currentTimeMillis() - getLong(key) >= interval;
    }

    public void markNow(String key) {
        // Stores wall-clock ms for isDue to compare against.
        putLong(key, System.currentTimeMillis());
    }

    // ---- session ----

    public void saveEncryptedTicket(String ticket) {
        // The ticket must be written here and not with putString, since getTicket always decrypts
        // what it reads.
        putString("ticket", encrypt(ticket));
    }

    public String getTicket() {
        // A stored value that is not valid Base64 decrypts to "", which isLogin reads as logged
        // out.
        return decrypt(getString("ticket"));
    }

    public void clearTicket() {
        preferences.edit().remove("ticket").apply();
    }

    public boolean isLogin() {
        // Logged in means only that a non-empty ticket decrypts; nothing here checks it with the
        // server.
        return !TextUtils.isEmpty(getTicket());
    }

    /**
     * Null or empty input gives "", so decrypt("") and encrypt("") both return "".
     */
    public static String encrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // getBytes() here and new String() in decrypt both use the platform default charset (UTF-8
        // on Android), so the round trip gives back the same text.
        return android.util.Base64.encodeToString(xor(text.getBytes()), android.util.Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and that case returns
            // "".
            return new String(xor(android.util.Base64.decode(text, android.util.Base64.NO_WRAP)));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * XOR with the same key undoes itself, so this one method both encrypts and decrypts. The key
     * repeats along the input: with a 3-byte key, input byte 4 uses key[4 % 3] = key[1]. An empty
     * input gives an empty array.
     */
    public static byte[] xor(byte[] bytes) {
        byte[] key = BuildConfig.APPLICATION_ID.getBytes();
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ key[i % key.length]);
        }
        return out;
    }

    public String getShopId() {
        return getString("shop_id");
    }

    public void setShopId(String shopId) {
        putString("shop_id", shopId);
    }

    public void clearShopId() {
        preferences.edit().remove("shop_id").apply();
    }

    public UserInfoBo getUserInfo() {
        String json = getString("user_info");
        // With nothing stored the result is null, so callers must handle a missing user.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, UserInfoBo.class);
    }

    public UserInfoBo getUser() {
        return getUserInfo();
    }

    /** null clears the stored user. */
    public void setUserInfo(UserInfoBo userInfo) {
        if (userInfo == null) {
            preferences.edit().remove("user_info").apply();
        } else {
            putString("user_info", GsonUtils.getGson().toJson(userInfo));
        }
    }

    public String getLuckyCharmWxId() {
        return getString("lucky_charm_wx_id");
    }

    public void setLuckyCharmWxId(String id) {
        putString("lucky_charm_wx_id", id);
    }

    public String getUserKey() {
        UserInfoBo user = getUserInfo();
        // Concatenating with "" gives the id's string form, or "" when no user is stored.
        return user == null ? "" : "" + user.getUserId();
    }

    public String getUserToken() {
        return getTicket();
    }

    public String getOrgCode() {
        UserInfoBo user = getUserInfo();
        return user == null ? "" : "" + user.getOrgType();
    }

    public int getAuthorization() {
        // The default of -1 tells "never set" apart from any value that setAuthorization stored.
        return preferences.getInt("authorization", -1);
    }

    public void setAuthorization(int authorization) {
        setInt("authorization", authorization);
    }

    public boolean needNewAgreement() {
        // A fresh install reads 0 < 1 and must accept. After setNewAgreementFlag stores 1 this is
        // false until AGREEMENT_VERSION is raised.
        return getInt("agreement_version") < AGREEMENT_VERSION;
    }

    public void setNewAgreementFlag() {
        setInt("agreement_version", AGREEMENT_VERSION);
    }

    /** The env.xml section chosen in EnvManager; HeJiApp reads it at start. */
    public void setLocalPath(Map<String, String> paths) {
        putMap("local_path", paths);
    }

    public Map<String, String> getLocalPath() {
        // This is an empty map, never null, when nothing is saved; HeJiApp.loadUrls then falls
        // back to env.xml.
        return getMap("local_path");
    }

    public boolean isRenewalDue() {
        return isDue("renewal_time", ONE_DAY);
    }

    public void setRenewalTime() {
        markNow("renewal_time");
    }

    // ---- version ----

    public void setVersionData(String json) {
        putString("version_data", json);
    }

    public String getVersionData() {
        return getString("version_data");
    }

    public String getVersionInfo() {
        return getVersionData();
    }

    public boolean isVersionUpdateCancelDue() {
        return isDue("version_cancel_time", ONE_DAY);
    }

    public void setVersionUpdateCancelTime() {
        markNow("version_cancel_time");
    }

    public int getQrCodeSwitch() {
        return getInt("qr_code_switch");
    }

    public void setQrCodeSwitch(int value) {
        setInt("qr_code_switch", value);
    }

    // ---- home pop-ups ----

    public boolean isBankCardBindDue() {
        return isDue("bank_card_cancel_time", ONE_DAY);
    }

    public void setBankCardBindCancelTime() {
        markNow("bank_card_cancel_time");
    }

    /** Due once for each frame time and level. */
    public boolean isMoneyStarUpDue(String frameTime, int level) {
        // This is due unless the stored pair matches. For example, frame A at level 3 stores
        // "A_3". Saving any other pair replaces it, so returning to an earlier pair is due again.
        // The int level here and the String level in setMoneyStarUp concatenate to the same
        // digits.
        return !(frameTime + "_" + level).equals(getString("money_star_up"));
    }

    public void setMoneyStarUp(String frameTime, String level) {
        putString("money_star_up", frameTime + "_" + level);
    }

    /** A poster shows at most popupCount times. */
    public boolean isPosterDialogDue(String messageId, int popupCount) {
        // The count is kept per message id and starts at 0. With popupCount 2 the poster is due at
        // counts 0 and 1, and not at 2.
        return getInt("poster_" + messageId) < popupCount;
    }

    public void recordPosterDialogShow(String messageId, int popupCount) {
        // Adds one to the stored count for this message.
        setInt("poster_" + messageId, getInt("poster_" + messageId) + 1);
    }

    public long getCheckEntranceTime() {
        return getLong("check_entrance_time");
    }

    public void saveCheckEntranceTime() {
        markNow("check_entrance_time");
    }

    /**
     * The tab the main screen opens on: the bottom bar's defaultJump (1 home, 2 sale, 5 community,
     * 6 mine) as MainActivity's tab index (0 home, 1 sale, 2 community, 3 mine).
     */
    public int getBottomBarIndex() {
        // An unset value reads 0 and, like any other unknown code, falls to the home tab.
        switch (getInt("default_jump")) {
            case 2:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            default:
                return 0;
        }
    }

    public void setDefaultJump(int index) {
        setInt("default_jump", index);
    }

    public boolean isAchievementNotClicked() {
        // The flag defaults to false, so the item counts as not clicked until
        // setAchievementClickFlag runs.
        return !getBoolean("achievement_clicked", false);
    }

    public void setAchievementClickFlag() {
        putBoolean("achievement_clicked", true);
    }

    public boolean isAchievementRedPointShow() {
        return isAchievementNotClicked();
    }

    public void clearAchievementRedPoint() {
        setAchievementClickFlag();
    }

    public boolean isCompeteEnterClicked(String competeCycle) {
        // Prefixing "" turns a null cycle into "null" instead of throwing. Nothing stored reads
        // "", which matches no cycle passed in.
        return ("" + competeCycle).equals(getString("compete_enter"));
    }

    public void setCompeteEnterClick(String competeCycle) {
        putString("compete_enter", competeCycle);
    }

    // ---- refresh markers ----

    public boolean isHomeRefreshDue() {
        return isDue("home_refresh_time", REFRESH_INTERVAL);
    }

    public void setHomeRefreshTimes() {
        markNow("home_refresh_time");
    }

    public boolean isSaleMainRefreshDue() {
        return isDue("sale_main_refresh_time", REFRESH_INTERVAL);
    }

    public void setSaleMainRefreshTimes() {
        markNow("sale_main_refresh_time");
    }

    public String getDataUpdateTime() {
        long time = getLong("influence_viewed_time");
        // 0 means markInfluenceViewed was never called.
        if (time == 0) {
            return "";
        }
        // The time is formatted in the device's default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(time));
    }

    public void markInfluenceViewed() {
        markNow("influence_viewed_time");
    }

    // ---- messages and feedback ----

    public String getAsCount() {
        // This returns "0" when nothing is stored.
        return "" + getInt("as_count");
    }

    public void setAsCount(int count) {
        setInt("as_count", count);
    }

    public void saveMessageCount(int count) {
        setInt("message_count", count);
    }

    public int getMessageId() {
        return getInt("message_id");
    }

    public void setMessageId(int id) {
        setInt("message_id", id);
    }

    public String getFeedbackEditContent() {
        return getString("feedback_edit_content");
    }

    public void setFeedbackEditContent(String content) {
        putString("feedback_edit_content", content);
    }

    /** replyId is the id of the newest reply; it is new when above the one stored when the list was last opened. */
    public boolean isFeedbackReplyOutdated(long replyId) {
        // The comparison is strict, so a reply id equal to the stored one is not outdated.
        return replyId > getLong("feedback_reply_id");
    }

    public void setFeedbackReplyTime(long replyId) {
        putLong("feedback_reply_id", replyId);
    }

    /** True the first time only. */
    public boolean isFirstReplayUnread() {
        // It reads the flag and then sets it at once, so every later call returns false.
        boolean first = !getBoolean("first_reply_seen", false);
        putBoolean("first_reply_seen", true);
        return first;
    }

    public String getFeedbackListReplyTime() {
        // This returns "0" when nothing is stored.
        return "" + getLong("feedback_list_reply_time");
    }

    public void setFeedbackListReplyTime(long time) {
        putLong("feedback_list_reply_time", time);
    }

    /** A reply newer than the one seen when the feedback page was last entered. */
    public boolean hasUnreadReply(long replyId) {
        return replyId > getLong("feedback_entered_reply_id");
    }

    public void markFeedbackEntered() {
        // Stores the larger of the two values. Example: 12 and 30 store 30; then
        // hasUnreadReply(25) is false and hasUnreadReply(31) is true.
        putLong("feedback_entered_reply_id", Math.max(getLong("feedback_reply_id"), getLong("feedback_list_reply_time")));
    }

    // ---- one-time tips and switches ----

    public boolean isShowHotStyleBubble() {
        // The bubble shows until setHotStyleBubbleShown stores true.
        return !getBoolean("hot_style_bubble_shown", false);
    }

    public void setHotStyleBubbleShown() {
        putBoolean("hot_style_bubble_shown", true);
    }

    public boolean isTaskEnterFirstShow() {
        return !getBoolean("task_enter_shown", false);
    }

    public void setTaskEnterShown() {
        putBoolean("task_enter_shown", true);
    }

    public void markTipShown() {
        putBoolean("tip_shown", true);
    }

    public void markBossOnlineDismissed() {
        markNow("boss_online_dismissed_time");
    }

    public void setHotCakeRecommendStatus() {
        putBoolean("hot_cake_recommend_seen", true);
    }

    public void setHotStyleSaleTipTime() {
        markNow("hot_style_sale_tip_time");
    }

    public boolean isHotStyleAudioSwitch() {
        // These switches default to on; only a stored false turns them off.
        return getBoolean("hot_style_audio", true);
    }

    public void setHotStyleAudioSwitch(boolean on) {
        putBoolean("hot_style_audio", on);
    }

    public boolean isHotStyleEffectivenessSwitch() {
        return getBoolean("hot_style_effectiveness", true);
    }

    public void setHotStyleEffectivenessSwitch(boolean on) {
        putBoolean("hot_style_effectiveness", on);
    }

    public boolean isNeedShowSwitchOrgTypeHint() {
        // The hint shows by default until set false.
        return getBoolean("switch_org_type_hint", true);
    }

    public void setNeedShowSwitchOrgTypeHint(boolean show) {
        putBoolean("switch_org_type_hint", show);
    }

    public String getSaleFunctionGuideFlag() {
        // This is "" until the matching set method stores "1".
        return getString("sale_function_guide");
    }

    public void setSaleFunctionGuideFlag() {
        putString("sale_function_guide", "1");
    }

    public String getTeamFunctionGuideFlag() {
        return getString("team_function_guide");
    }

    public void setTeamFunctionGuideFlag() {
        putString("team_function_guide", "1");
    }

    public int getMonthYearDataShowState() {
        return getInt("month_year_data_show");
    }

    public void toggleMonthYearDataShowState() {
        // Flips 0 to 1 and 1 to 0. Any other stored value, such as 5, becomes 0.
        setInt("month_year_data_show", getMonthYearDataShowState() == 0 ? 1 : 0);
    }

    /** The average sale last shown for frameTime, or current when none was stored for it. */
    public int getLastAvgSale(String frameTime, int current) {
        // There is one key per frameTime. With no entry for that frame, the passed current value
        // is returned.
        return preferences.getInt("last_avg_sale_" + frameTime, current);
    }

    public void saveLastAvgSale(String frameTime, int value) {
        setInt("last_avg_sale_" + frameTime, value);
    }
}
