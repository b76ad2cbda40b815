/*
 * A prepared asset operation that does its work only when execute is called.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

public interface IGameAssetsTask {
    void execute();
}
