package com.ralbetec.jalnoren.base.interfaces;

/**
 * Storage of whole objects by cache name.
 */
public interface IObjectPersist {
}
