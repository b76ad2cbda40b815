/*
 * Base for debug commands that show text inputs and buttons. It carries a list of string pairs for
 * the inputs and a list of button labels. Subclasses implement click to act on a press.
 */
package com.jalnoren.debug.command;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

/**
 * 带EditText和Button的抽象子类
 */
public abstract class EtAndBtnCommand extends BaseCommand {

    public List<Pair<String, String>> editTextList;
    public List<String> buttonList;

    public EtAndBtnCommand() {
    }

    public EtAndBtnCommand(List<Pair<String, String>> editTextList, List<String> buttonList) {
        this.editTextList = editTextList;
        this.buttonList = buttonList;
    }

    public List<Pair<String, String>> getEditTextList() {
        return editTextList;
    }

    public void setEditTextList(List<Pair<String, String>> editTextList) {
        this.editTextList = editTextList;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the argument array, so adding or removing
     * entries later throws UnsupportedOperationException; the List overload keeps whatever list is
     * passed.
     */
    public void setEditTextList(Pair<String, String>... editTextList) {
        this.editTextList = Arrays.asList(editTextList);
    }

    public List<String> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<String> buttonList) {
        this.buttonList = buttonList;
    }

    public void setButtonList(String... buttonList) {
        this.buttonList = Arrays.asList(buttonList);
    }

    /**
     * The only abstract method; the subclass defines what pressing a button at buttonIndex does
     * with the params passed.
     */
    public abstract void click(int buttonIndex, String... params);
}
