/*
 * Result callback for a pack list check: it gets either the found packs or the error.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicBaseInfo;

import java.util.List;

public interface IGACheckListListener {
    void onSuccess(List<DynamicBaseInfo> successList);

    void onFailed(Throwable error);
}
