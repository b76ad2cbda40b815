/*
 * Checked exception for a duplicate module name, with the name appended to its message.
 */
package com.ralbetec.android.base;

/**
 * Thrown when a module is registered under a name that is already taken.
 */
public class ModuleExistException extends Exception {

    public ModuleExistException(String moduleName) {
        super("Module already registered: " + moduleName);
    }
}
