package com.jalnoren.listeners;

/**
 * 类描述：消费型
 */
public interface IConsumer<T> {

    /**
     * This method should implement the logic to execute on an object of
     * type {@code T}.
     *
     * @param t The input argument
     */
    void accept(T t);
}
