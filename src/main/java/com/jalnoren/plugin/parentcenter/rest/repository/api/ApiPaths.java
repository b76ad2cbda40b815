/*
 * Holds the relative endpoint paths used by DefaultRestTimeApi's request annotations.
 */
package com.jalnoren.plugin.parentcenter.rest.repository.api;

public class ApiPaths {
    interface PathConstants {
        String DEFAULT_CONFIG_PATH = "/user/default_config";
        String PARENTS_TIME_LIST_PATH="V2/ParentsTime/getList";
    }
}
