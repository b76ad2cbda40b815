// Stand-in for the account servers: SMS codes, login (code, password, WeChat QR), password and phone changes, logout, baby info, member codes.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Accounts live in memory, keyed by phone. A code is "sent" by {@code CaptchaApi/Send*}: the
 * stand-in sends no SMS, every code it sends is {@link #SMS_CODE}, and a code counts only for the
 * phone it was sent to. A right code signs in (and registers an unknown phone); a wrong one answers
 * the error type {@code CaptchaError} with its message, a wrong password {@code Password_Failure}.
 * The signed-in account is the one named by the {@code AccountID} header, else the last one that
 * signed in. A WeChat QR code is confirmed on the {@link #QR_POLLS_BEFORE_SCAN}+1st poll, as if
 * the phone's WeChat had scanned it. No member code is valid: an exchange never grants VIP.
 * The agreement update check lists one version of each agreement, with its page. The pay service
 * sells two VIP packages; its orders are never paid.
 */
public class AccountHandlers implements BackendStandIn.Area {
    public static final String SMS_CODE = "123456";
    public static final int QR_POLLS_BEFORE_SCAN = 2;

    static final class Account {
        long id;
        String phone;
        String passwordMd5;
        String nickName;
        JsonObject baby;
    }

    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> qrPolls = new ConcurrentHashMap<>();
    private final Map<String, Account> orders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100000);
    private volatile Account current;

    @Override
    public void register(BackendStandIn backend) {
        backend.register("CaptchaApi/SendSmsCaptcha", r -> send(str(r, "Phone")));
        backend.register("CaptchaApi/SendVoiceCaptcha", r -> send(str(r, "Phone")));
        backend.register("CaptchaApi/SendUpdatePhoneCaptcha", r -> send(str(r, "Phone")));
        backend.register("CaptchaApi/SendAccountCaptcha", r -> {
            Account a = session(r);
            return a == null ? notLogin() : send(a.phone);
        });
        backend.register("CaptchaApi/CheckAccountCaptcha", r -> checkAccountCode(r));
        backend.register("CaptchaApi/CheckAccountUseCaptcha", r -> checkAccountCode(r));
        backend.register("OAuthApi/PhoneLoginOrRegister", r -> {
            String phone = str(r, "Phone");
            if (!codeMatches(phone, str(r, "CaptchaNo"))) {
                return wrongCode();
            }
            return signIn(byPhone.computeIfAbsent(phone, this::newAccount));
        });
        backend.register("OAuthApi/Login", r -> {
            String phone = str(r, "Phone");
            Account a = byPhone.get(phone);
            String code = str(r, "CaptchaNo");
            if (!code.isEmpty()) {
                return codeMatches(phone, code) ? signIn(byPhone.computeIfAbsent(phone, this::newAccount)) : wrongCode();
            }
            if (a == null) {
                return BackendStandIn.fail("Account_NoPhone", "该手机号尚未注册");
            }
            if (a.passwordMd5 == null || !a.passwordMd5.equalsIgnoreCase(str(r, "Password"))) {
                return BackendStandIn.fail("Password_Failure", "密码错误，请重新输入");
            }
            return signIn(a);
        });
        backend.register("OAuthApi/LoginAuto", r -> {
            Account a = session(r);
            return a == null ? notLogin() : BackendStandIn.ok(user(a));
        });
        backend.register("OAuthApi/LoginRefresh", r -> {
            Account a = session(r);
            return a == null ? notLogin() : BackendStandIn.ok(user(a));
        });
        backend.register("OAuthApi/CheckOnlyDevice", r -> BackendStandIn.ok(new JsonObject()));
        backend.register("OAuthApi/Logout", r -> {
            current = null;
            return BackendStandIn.ok(new JsonObject());
        });
        backend.register("OAuthApi/ForgetPassword", r -> {
            String phone = str(r, "Phone");
            if (!codeMatches(phone, str(r, "CaptchaNo"))) {
                return wrongCode();
            }
            byPhone.computeIfAbsent(phone, this::newAccount).passwordMd5 = str(r, "Password");
            return BackendStandIn.ok(new JsonObject());
        });
        backend.register("OAuthApi/ChangePassword", r -> {
            Account a = session(r);
            if (a == null) {
                return notLogin();
            }
            if (a.passwordMd5 != null && !a.passwordMd5.equalsIgnoreCase(str(r, "OldPassword"))) {
                return BackendStandIn.fail("Password_Failure", "原密码错误");
            }
            a.passwordMd5 = str(r, "NewPassword");
            JsonObject data = new JsonObject();
            data.addProperty("loginSignature", signature(a, "login"));
            return BackendStandIn.ok(data);
        });
        backend.register("OAuthApi/ChangeAccountPhone", r -> {
            Account a = session(r);
            if (a == null) {
                return notLogin();
            }
            String phone = str(r, "Phone");
            if (!SMS_CODE.equals(str(r, "Token")) || !codeMatches(phone, str(r, "CaptchaNo"))) {
                return wrongCode();
            }
            if (byPhone.containsKey(phone)) {
                return BackendStandIn.fail("Phone_Exists", "该手机号已被其他账号绑定");
            }
            byPhone.remove(a.phone);
            a.phone = phone;
            byPhone.put(phone, a);
            return BackendStandIn.ok(new JsonObject());
        });
        backend.register("OAuthApi/OneKeyLogin", r -> BackendStandIn.fail("OneKeyUnavailable", "本机号码认证不可用，请使用其他方式登录"));
        backend.register("OAuthApi/GetLoginQRCode", r -> {
            String id = "qr" + ids.incrementAndGet();
            qrPolls.put(id, new AtomicInteger());
            JsonObject data = new JsonObject();
            // The app shows the code from Base64 image data.
            data.addProperty("qrCode", java.util.Base64.getEncoder().encodeToString(BackendStandIn.PNG));
            data.addProperty("id", id);
            return BackendStandIn.ok(data);
        });
        backend.register("OAuthApi/GetQRCodeLoginResult", r -> {
            String id = str(r, "ID");
            AtomicInteger polls = qrPolls.get(id);
            if (polls == null) {
                return BackendStandIn.fail("QRCodeInvalid", "二维码已失效");
            }
            if (polls.incrementAndGet() <= QR_POLLS_BEFORE_SCAN) {
                return BackendStandIn.fail("QRCodeWaiting", "等待扫码");
            }
            qrPolls.remove(id);
            return signIn(byPhone.computeIfAbsent("wx-" + id, this::newAccount));
        });
        backend.register("OAuthApi/GetBindLoginDetailInfo", r -> BackendStandIn.ok(new JsonObject()));
        backend.register("OAuthApi/CheckKeyWordRight", r -> BackendStandIn.ok(new JsonObject()));
        backend.register("BabyInfo/GetBabyInfoList", r -> {
            Account a = session(r);
            if (a == null) {
                return notLogin();
            }
            JsonArray list = new JsonArray();
            if (a.baby != null) {
                list.add(a.baby);
            }
            JsonObject data = new JsonObject();
            data.add("babyList", list);
            return BackendStandIn.ok(data);
        });
        backend.register("BabyInfo/AddBabyInfo", r -> saveBaby(r));
        backend.register("BabyInfo/UpdateBabyInfo", r -> saveBaby(r));
        // Member codes: the stand-in knows no valid code (it grants no membership); the log is empty.
        backend.register("V2/User/exchangeVip", r -> BackendStandIn.fail("ExchangeCodeInvalid", "兑换码无效或已被使用"));
        backend.register("V2/User/getExchangeLog", r -> BackendStandIn.ok(new JsonArray()));
        // Agreement update check: the current privacy ("1") and user ("2") agreement versions, whose
        // pages are served below.
        backend.register("v4/get_protocol_update", r -> {
            JsonArray list = new JsonArray();
            list.add(protocol(backend, "1", "privacy_agreement"));
            list.add(protocol(backend, "2", "user_agreement"));
            return BackendStandIn.ok(list);
        });
        backend.register("agreement/privacy_agreement.html", r -> page("隐私政策"));
        backend.register("agreement/user_agreement.html", r -> page("用户服务协议"));
        // Pay service: the VIP packages on sale, and orders that stay unpaid (no payment is taken
        // here, so no order is ever paid and the paid-order list stays empty).
        for (String list : new String[]{"GetVipSuperPackage", "GetVipPackageAndPayChannel", "GetVipProductPackage",
                "GetVipSuperAndProductPackage", "GetVipPackageAndRightsInfo", "GetVipMatrixSuperPackage"}) {
            backend.register("PayApi/" + list, r -> BackendStandIn.ok(packages()));
        }
        backend.register("PayApi/CreateVipPackageOrder", r -> {
            Account a = session(r);
            if (a == null) {
                return notLogin();
            }
            long packageId = Long.parseLong(first(r.json(), "packageId", "PackageId").isEmpty() ? "0" : first(r.json(), "packageId", "PackageId"));
            if (packageId != 1 && packageId != 2) {
                return BackendStandIn.fail("PackageNotFound", "套餐不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("tradeNo", "T" + ids.incrementAndGet());
            order.addProperty("merchantNo", "M" + a.id + "-" + packageId);
            order.addProperty("providerCode", "Nativepay");
            orders.put(order.get("tradeNo").getAsString(), a);
            return BackendStandIn.ok(order);
        });
        backend.register("PayApi/SearchVipOrder", r -> {
            String tradeNo = first(r.json(), "tradeNo", "TradeNo");
            if (!orders.containsKey(tradeNo)) {
                return BackendStandIn.fail("OrderNotFound", "订单不存在");
            }
            JsonObject status = new JsonObject();
            status.addProperty("tradeNo", tradeNo);
            status.addProperty("tradeStatus", -1);
            status.addProperty("notifyStatus", -1);
            return BackendStandIn.ok(status);
        });
        backend.register("PayApi/GetAppVipOrderList", r -> {
            if (session(r) == null) {
                return notLogin();
            }
            JsonObject data = new JsonObject();
            data.add("orderList", new JsonArray());
            return BackendStandIn.ok(data);
        });
        backend.register("RestSettings/GetRestSettings", r -> BackendStandIn.ok(new JsonObject()));
        backend.register("RestSettings/SetRestSettings", r -> BackendStandIn.ok(new JsonObject()));
    }

    private static JsonObject packages() {
        JsonArray list = new JsonArray();
        list.add(vipPackage(1, "月度会员", "30.00", 1));
        list.add(vipPackage(2, "年度会员", "198.00", 0));
        JsonObject channel = new JsonObject();
        channel.addProperty("payChannelID", 1);
        channel.addProperty("providerCode", "Nativepay");
        JsonArray channels = new JsonArray();
        channels.add(channel);
        JsonObject data = new JsonObject();
        data.add("packageInfoList", list);
        data.add("payChannelList", channels);
        return data;
    }

    private static JsonObject vipPackage(long id, String name, String price, int isDefault) {
        JsonObject p = new JsonObject();
        p.addProperty("packageID", id);
        p.addProperty("name", name);
        p.addProperty("price", price);
        p.addProperty("isDefault", isDefault);
        // The store's Play product ids, which the Play billing path reads from every package.
        p.addProperty("apple_ProductID", (String) StoreHandlers.PACKAGES[(int) id - 1][0]);
        p.addProperty("packageTag", "basic");
        return p;
    }

    private static JsonObject protocol(BackendStandIn backend, String type, String page) {
        JsonObject info = new JsonObject();
        info.addProperty("id", "PA-" + page + "-1");
        info.addProperty("url", backend.url() + "agreement/" + page + ".html");
        info.addProperty("type", type);
        info.addProperty("starttime", "2026-01-01 00:00:00");
        return info;
    }

    private static BackendStandIn.Reply page(String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>{$app_name$} " + title + "</h3><p>" + title + "（服务器版本）</p></body></html>";
        return BackendStandIn.Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private BackendStandIn.Reply send(String phone) {
        if (phone.isEmpty()) {
            return BackendStandIn.fail("3001", "手机号不能为空");
        }
        sentCodes.put(phone, SMS_CODE);
        return BackendStandIn.ok(new JsonObject());
    }

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(sentCodes.get(phone));
    }

    private BackendStandIn.Reply checkAccountCode(BackendStandIn.Request r) {
        Account a = session(r);
        if (a == null) {
            return notLogin();
        }
        return codeMatches(a.phone, str(r, "CaptchaNo")) ? BackendStandIn.ok(new JsonObject()) : wrongCode();
    }

    private BackendStandIn.Reply saveBaby(BackendStandIn.Request r) {
        Account a = session(r);
        if (a == null) {
            return notLogin();
        }
        JsonObject body = r.json();
        JsonObject baby = new JsonObject();
        baby.addProperty("babyID", a.baby != null ? a.baby.get("babyID").getAsLong() : a.id * 10 + 1);
        baby.addProperty("nickName", first(body, "NickName", "nickName"));
        baby.addProperty("birthday", Long.parseLong(first(body, "Birthday", "birthday").isEmpty() ? "0" : first(body, "Birthday", "birthday")));
        baby.addProperty("sex", Integer.parseInt(first(body, "Sex", "sex").isEmpty() ? "0" : first(body, "Sex", "sex")));
        baby.addProperty("avatarUrl", first(body, "AvatarUrl", "avatarUrl"));
        a.baby = baby;
        JsonObject data = new JsonObject();
        data.add("babyInfo", baby);
        return BackendStandIn.ok(data);
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        a.id = ids.incrementAndGet();
        a.phone = phone.startsWith("wx-") ? "" : phone;
        a.nickName = phone.startsWith("wx-") ? "微信用户" : "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        return a;
    }

    private BackendStandIn.Reply signIn(Account a) {
        current = a;
        return BackendStandIn.ok(user(a));
    }

    private Account session(BackendStandIn.Request r) {
        String id = r.header("AccountID");
        if (id != null && !id.isEmpty()) {
            for (Account a : byPhone.values()) {
                if (String.valueOf(a.id).equals(id)) {
                    return a;
                }
            }
        }
        return current;
    }

    private static JsonObject user(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("accountID", a.id);
        u.addProperty("accountIDSignature", signature(a, "account"));
        u.addProperty("loginStamp", System.currentTimeMillis() / 1000);
        u.addProperty("loginSignature", signature(a, "login"));
        u.addProperty("loginCode", "L" + a.id);
        u.addProperty("phone", a.phone);
        u.addProperty("nickName", a.nickName);
        u.addProperty("isPassword", a.passwordMd5 != null ? 1 : 0);
        u.addProperty("isRegister", 1);
        u.addProperty("vipType", 0);
        u.addProperty("vipExpiry", 0);
        u.addProperty("isPayVip", 0);
        u.add("vipTypeList", new JsonArray());
        return u;
    }

    private static String signature(Account a, String kind) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((kind + ":" + a.id + ":" + a.phone).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return kind + a.id;
        }
    }

    private static BackendStandIn.Reply wrongCode() {
        return BackendStandIn.fail("CaptchaError", "验证码错误，请重新输入");
    }

    private static BackendStandIn.Reply notLogin() {
        return BackendStandIn.fail("Login", "当前设备的登录状态已过期，如有需要请重新登录");
    }

    private static String str(BackendStandIn.Request r, String name) {
        String v = r.param(name);
        return v == null ? "" : v;
    }

    private static String first(JsonObject body, String a, String b) {
        if (body.has(a) && !body.get(a).isJsonNull()) {
            return body.get(a).getAsString();
        }
        if (body.has(b) && !body.get(b).isJsonNull()) {
            return body.get(b).getAsString();
        }
        return "";
    }
}
