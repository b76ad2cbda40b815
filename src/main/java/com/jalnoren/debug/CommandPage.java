/*
 * Describes one debug command screen as a title plus an ordered list of command groups. The nested
 * Builder starts with an empty list, collects groups, then copies its title and list reference
 * into a new page.
 */
package com.jalnoren.debug;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个详细命令界面
 */
public class CommandPage {

    private String title;
    private List<CommandGroup> groups;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CommandGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<CommandGroup> groups) {
        this.groups = groups;
    }

    /**
     * Does nothing while groups is null, which is the case for a page made with new CommandPage()
     * and no setGroups call; pages from the Builder always have a list.
     */
    public void addGroup(CommandGroup commandGroup) {
        if (groups != null) {
            groups.add(commandGroup);
        }
    }

    public static class Builder {
        private String title;
        private List<CommandGroup> groups;

        public Builder(String title) {
            this.title = title;
            groups = new ArrayList<>();
        }

        public Builder addCommandGroup(CommandGroup commandGroup) {
            groups.add(commandGroup);
            return this;
        }

        public CommandPage build() {
            CommandPage commandPage = new CommandPage();
            commandPage.setTitle(title);
            // The page receives the builder's own list, not a copy, so groups added through the
            // builder after build also appear in the built page.
            commandPage.setGroups(groups);
            return commandPage;
        }
    }

}
