/*
 * Handles the gameCompleted route, which marks a pack key completed in PackManager. The work is
 * wrapped in an AspectJ around closure handed to IPCIntercept. A static initializer builds the
 * join-point descriptor for gameCompleted(String) once, at class load. Each call makes a join
 * point from that descriptor, packs {key, joinPoint} into a GameCompletedClosure and passes it to
 * the interceptor's around advice, which leads to gameCompletedBody.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;
import com.ralbetec.jalnoren.packmanager.PackManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GameRouteTable extends BBRouteTable {
    /**
     * Assigned by the static initializer before any method can run. Factory.makeJP in
     * gameCompleted reads it.
     */
    private static JoinPoint.StaticPart gameCompletedJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GameRouteTable.java", GameRouteTable.class);
        gameCompletedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "gameCompleted",
                        "com.jalnoren.bbmodule.system.route.routetable.GameRouteTable", "java.lang.String", "key", "", "void"),
                38);
    }

    public GameRouteTable(String tableName) {
        super(tableName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "gameCompleted":
                gameCompleted();
                break;
        }
    }

    private void gameCompleted() {
        // The null default means key is not checked and may be null when passed on. Success is set
        // regardless of what the interceptor then does.
        String key = getStringParame("key", null);
        gameCompleted(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    @IPCAnnotation
    public static void gameCompleted(String key) {
        // The IPC interceptor decides how gameCompletedBody is run
        JoinPoint joinPoint = Factory.makeJP(gameCompletedJoinPoint, null, null, key);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        // The order must match GameCompletedClosure.run, which casts index 0 to String and index 1
        // to JoinPoint. Swapping them would throw ClassCastException there.
        Object[] state = {key, joinPoint};
        intercept.around(new GameCompletedClosure(state).linkClosureAndJoinPoint(65536));
    }

    static final void gameCompletedBody(String key, JoinPoint joinPoint) {
        PackManager.getInstance().setCompleted(key, true);
    }
}
