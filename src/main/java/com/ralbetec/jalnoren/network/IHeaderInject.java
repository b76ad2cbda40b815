/*
 * headerInject is handed the request's header map to add to; appendOrEditParam is handed its
 * parameter map to add or change entries.
 */
package com.ralbetec.jalnoren.network;

import java.util.Map;

/**
 * A dynamic header: a class named in a request's {@code dynamic-header} header, created by the
 * network core to add its headers and parameters to that request.
 */
public interface IHeaderInject {
    void headerInject(Map<String, String> header);

    void appendOrEditParam(Map<String, String> param);
}
