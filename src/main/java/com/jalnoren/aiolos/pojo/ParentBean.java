/*
 * Module bean named parent that accepts three cs keys and remembers the same three across stays.
 * Their values carry into later stays unless a stay sets its own.
 */
package com.jalnoren.aiolos.pojo;

/**
 * A stay in the parent module; it takes the baby info cs values set there.
 */
public class ParentBean extends ModuleBean {
    private static final String[] CS_KEYS = {"bym", "bna", "bsx"};

    @Override
    protected String getModuleName() {
        return "parent";
    }

    @Override
    protected String[] getCsKeys() {
        return CS_KEYS;
    }

    @Override
    protected String[] getMemoryCsKeys() {
        return CS_KEYS;
    }
}
