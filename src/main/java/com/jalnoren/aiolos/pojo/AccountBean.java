/*
 * Account module bean whose JSON output is the wrapped object itself, not the stay fields that
 * ModuleBean.toJson builds. All four cs keys are both accepted and remembered across stays.
 */
package com.jalnoren.aiolos.pojo;

import org.json.JSONObject;

/**
 * The account cs values (account, account type, phone, member type), kept as one JSON object and
 * written to the account cache on each save.
 */
public class AccountBean extends ModuleBean {
    private static final String[] CS_KEYS = {"uco", "uct", "pho", "pow"};
    private final JSONObject jsonObject;

    public AccountBean(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    protected String getModuleName() {
        return "account";
    }

    @Override
    protected String[] getCsKeys() {
        return CS_KEYS;
    }

    @Override
    protected String[] getMemoryCsKeys() {
        return CS_KEYS;
    }

    /**
     * Returns the object passed to the constructor, so the times and cs map held by the base class
     * are left out of the written line.
     */
    @Override
    protected JSONObject toJson() {
        return jsonObject;
    }
}
