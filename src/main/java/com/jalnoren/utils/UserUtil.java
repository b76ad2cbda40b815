/*
 * Reads the child's birthday from the account's baby info and turns it into ages and age bands for
 * display, analytics and the app's own ads; it also opens QQ to join a group. Every age method
 * goes through calculateAge, which accepts birthdays in seconds or milliseconds. getBirthday maps
 * a missing record or any failure to 0, and 0 means unknown throughout.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Calendar;

/**
 * The child's age from the baby info of the account, and joining a QQ group.
 */
public class UserUtil {

    /**
     * Callers treat the 0 returned for an exception or a missing BabyInfoBean as no birthday.
     */
    private static long getBirthday() {
        try {
            BabyInfoBean info = AccountManager.getBabyData().getBabyInfo();
            return info == null ? 0 : info.getBirthday();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole years from the birthday (seconds or milliseconds) to today; 0 when unknown.
     */
    public static int calculateAge(long birthday) {
        if (birthday <= 0) {
            return 0;
        }
        // Values below 100_000_000_000 are taken as seconds and scaled, so 1_500_000_000 becomes
        // 1_500_000_000_000 ms; a millisecond value that small would lie within the first few
        // years after the epoch.
        long millis = birthday < 100_000_000_000L ? birthday * 1000 : birthday;
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts a year while today's day of the year is before the birth day's: born on day
        // 200 five calendar years ago, with today on day 150, gives 5 - 1 = 4.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birthday in the future gives a negative difference, which is clamped to 0.
        return Math.max(0, age);
    }

    /**
     * The age as text, "0" to "6", with "6+" from six on.
     */
    public static String calculateAgeE(long birthday) {
        int age = calculateAge(birthday);
        return age >= 6 ? "6+" : String.valueOf(age);
    }

    /**
     * The child's age in years as text, or "" when no birthday is known.
     */
    public static String getAge() {
        long birthday = getBirthday();
        return birthday <= 0 ? "" : String.valueOf(calculateAge(birthday));
    }

    /**
     * The age band for the app's own ads: "0-2", "3-4", "5-6", "7+", or "" when unknown.
     */
    public static String getAge4SelfAd() {
        long birthday = getBirthday();
        if (birthday <= 0) {
            return "";
        }
        int age = calculateAge(birthday);
        if (age <= 2) {
            return "0-2";
        } else if (age <= 4) {
            return "3-4";
        } else if (age <= 6) {
            return "5-6";
        }
        return "7+";
    }

    /**
     * The age reported to analytics (same text as {@link #calculateAgeE(long)}).
     */
    public static String getUmAge() {
        // Unlike getAge, an unknown birthday gives "0" here, because calculateAge returns 0 for
        // it.
        return calculateAgeE(getBirthday());
    }

    /**
     * Opens QQ to join the group given by its key (or a full link); false when QQ cannot open it.
     */
    public static boolean joinQQGroup(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // A key that already holds a scheme separator is used as the full link; otherwise it is
        // appended to the end of the fixed QQ link.
        String uri = key.contains("://") ? key
                : "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BBHelper.getAppContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            // Covers the case where no app can handle the link, such as QQ not being installed.
            return false;
        }
    }
}
