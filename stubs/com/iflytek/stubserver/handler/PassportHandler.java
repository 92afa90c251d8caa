// Part of the replacement server: a plain stand-in for the passport sign-in service, which can't be
// had here.
package com.iflytek.stubserver.handler;

import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.ReplacementServer;
import com.iflytek.stubserver.Store;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.UUID;

/**
 * Passport account commands (Base64 XML at inputpass/account, c = code): 101 login (mode 1 user
 * name + password, 2 phone + verify code, 3/4/5 QQ/WeChat/Weibo open id + code), 102 register, 103
 * log off, 104 user info update, 105 send a verify code (flowno 1 register, 2 find password, 3 bind
 * phone), 106 check a verify code. Passwords are kept as the encoded strings sent. Verify codes are
 * made here and printed; {@link #getLastCode} gives a phone's latest one. Kept: "accounts" (by user
 * name), "verifyCodes" (by phone).
 */
public final class PassportHandler implements Handler {

    private static final String EXISTS = "100002";
    private static final String NO_ACCOUNT = "100003";
    private static final String WRONG = "100004";

    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(ReplacementServer server) {
        store = server.store();
        server.on("inputpass", "101", this::login);
        server.on("inputpass", "102", this::register);
        server.on("inputpass", "103", this::logoff);
        server.on("inputpass", "104", this::update);
        server.on("inputpass", "105", this::sendCode);
        server.on("inputpass", "106", this::verifyCode);
    }

    /** The latest verify code sent to a phone, null when none. */
    public String getLastCode(String phone) {
        JSONObject code = store.map("verifyCodes").optJSONObject(phone);
        return code == null ? null : code.optString("code");
    }

    private void login(Call call) throws Exception {
        String mode = call.xml("param/mode");
        String name = call.xml("param/username");
        JSONObject account;
        if ("1".equals(mode)) {
            account = account(name);
            if (account == null || !account.optString("password").equals(call.xml("param/password"))) {
                call.replyXml(account == null ? NO_ACCOUNT : WRONG, account == null ? "账号不存在" : "密码错误", null);
                return;
            }
        } else if ("2".equals(mode)) {
            if (!codeMatches(name, call.xml("param/code"), null)) {
                call.replyXml(WRONG, "验证码错误", null);
                return;
            }
            account = account(name) != null ? account(name) : create(call, name, "", "1");
        } else {
            String openId = call.xml("param/topenid").isEmpty() ? call.xml("param/code") : call.xml("param/topenid");
            String key = "sns" + mode + "_" + openId;
            account = account(key) != null ? account(key) : create(call, key, "", call.xml("param/regfrom"));
        }
        answerUser(call, signIn(account));
    }

    private void register(Call call) throws Exception {
        String name = call.xml("param/username");
        if (account(name) != null) {
            call.replyXml(EXISTS, "该账号已注册", null);
            return;
        }
        JSONObject account = create(call, name, call.xml("param/password"), call.xml("param/regfrom"));
        copy(call, account, "gender", "nickname");
        answerUser(call, signIn(account));
    }

    private void logoff(Call call) throws Exception {
        JSONObject account = account(call.xml("param/username"));
        if (account == null) {
            call.replyXml(NO_ACCOUNT, "账号不存在", null);
            return;
        }
        account.put("sid", "");
        call.replyXml("000000", "", null);
    }

    private void update(Call call) throws Exception {
        JSONObject account = account(call.xml("param/username"));
        if (account == null) {
            call.replyXml(NO_ACCOUNT, "账号不存在", null);
            return;
        }
        copy(call, account, "password", "nickname", "gender", "email", "phone", "status");
        answerUser(call, account);
    }

    private void sendCode(Call call) throws Exception {
        String phone = call.xml("param/username");
        String flow = call.xml("param/flowno");
        boolean known = account(phone) != null || phoneOwner(phone) != null;
        if (("1".equals(flow) || "3".equals(flow)) && known) {
            call.replyXml(EXISTS, "该手机号已注册", null);
        } else if ("2".equals(flow) && !known) {
            call.replyXml(NO_ACCOUNT, "账号不存在", null);
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            store.map("verifyCodes").put(phone, new JSONObject().put("code", code).put("flowno", flow));
            System.out.println("[server] verify code for " + phone + ": " + code);
            call.replyXml("000000", "", null);
        }
    }

    private void verifyCode(Call call) throws Exception {
        boolean ok = codeMatches(call.xml("param/username"), call.xml("param/code"), call.xml("param/flowno"));
        call.replyXml(ok ? "000000" : WRONG, ok ? "" : "验证码错误", null);
    }

    /** Whether code is the phone's latest one (sent for flow, when flow is given). */
    private boolean codeMatches(String phone, String code, String flow) {
        JSONObject sent = store.map("verifyCodes").optJSONObject(phone);
        return sent != null && !code.isEmpty() && code.equals(sent.optString("code"))
                && (flow == null || flow.isEmpty() || flow.equals(sent.optString("flowno")));
    }

    private JSONObject account(String name) {
        return name.isEmpty() ? null : store.map("accounts").optJSONObject(name);
    }

    private String phoneOwner(String phone) {
        JSONObject accounts = store.map("accounts");
        for (Iterator<String> names = accounts.keys(); names.hasNext(); ) {
            String name = names.next();
            if (phone.equals(accounts.optJSONObject(name).optString("phone"))) {
                return name;
            }
        }
        return null;
    }

    private JSONObject create(Call call, String name, String password, String regFrom) throws Exception {
        JSONObject counter = store.map("counters");
        long next = counter.optLong("userid") + 1;
        counter.put("userid", next);
        JSONObject account = new JSONObject().put("username", name).put("password", password)
                .put("userid", String.valueOf(20000000L + next)).put("regfrom", regFrom)
                .put("phone", "1".equals(regFrom) ? name : "").put("nickname", "用户" + next);
        store.map("accounts").put(name, account);
        return account;
    }

    private static JSONObject signIn(JSONObject account) throws Exception {
        return account.put("sid", UUID.randomUUID().toString().replace("-", ""));
    }

    private static void copy(Call call, JSONObject account, String... names) throws Exception {
        for (String name : names) {
            if (!call.xml("param/" + name).isEmpty()) {
                account.put(name, call.xml("param/" + name));
            }
        }
    }

    private static void answerUser(Call call, JSONObject account) throws Exception {
        call.replyXml("000000", "", Call.map("userinfo", Call.map("sid", account.optString("sid"),
                "userid", account.optString("userid"), "username", account.optString("username"),
                "email", account.optString("email"), "nickname", account.optString("nickname"),
                "phone", account.optString("phone"), "gender", account.optString("gender"),
                "figureurl", account.optString("figureurl"))));
    }
}
