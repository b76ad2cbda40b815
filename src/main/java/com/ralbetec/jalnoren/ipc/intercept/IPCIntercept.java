/*
 * Decides, for every method carrying IPCAnnotation, whether to run it in this process or forward
 * it to another one. around() reads the annotation's process tag and async flag, resolves a target
 * authority, and then either proceeds locally or hands off to startIPC. startIPC packs the class
 * name, method name, parameter type names and argument values into a MethodItem and sends its JSON
 * through BBIPCHelper.communicate. It then decodes the JSON reply into the method's generic return
 * type. Errors thrown while choosing a path are logged, and the original body then runs locally.
 */
package com.ralbetec.jalnoren.ipc.intercept;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.core.BBIPCHelper;
import com.ralbetec.jalnoren.ipc.core.BaseIPCContentProvider;
import com.ralbetec.jalnoren.ipc.core.MethodItem;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Singleton aspect: woven code reaches the instance through aspectOf(), and hasAspect() reports
 * whether static setup created it.
 */
@Aspect
public class IPCIntercept {

    /**
     * Keeps whatever the static initializer threw, so aspectOf() can attach it as the cause of
     * NoAspectBoundException.
     */
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    public static IPCIntercept perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new IPCIntercept();
    }

    public static IPCIntercept aspectOf() {
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ralbetec.jalnoren.ipc.intercept.IPCIntercept", initFailureCause);
        } else return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * Applies to every join point matched by pointCut(), and its return value replaces the
     * intercepted method's result.
     */
    @Around("pointCut()")
    public Object around(final ProceedingJoinPoint joinPoint) {
        //不需要走ipc
        if (!BBIPCHelper.getInstance().needIPC()) {
            // When BBIPCHelper reports that no IPC is needed, the original body runs without the
            // annotation being read.
            return proceed(joinPoint);
        }
        try {
            final MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            if (signature == null) {
                IPCHelper.log("BBIPC", "获取MethodSignature对象为空");
                return proceed(joinPoint);
            }
            Method method = signature.getMethod();
            if (method == null) {
                IPCHelper.log("BBIPC", "获取MethodSignature.method对象为空");
                return proceed(joinPoint);
            }
            IPCAnnotation anno = method.getAnnotation(IPCAnnotation.class);
            //1 没有注解
            if (anno == null) {
                return proceed(joinPoint);
            }
            String processTag = getProcessTag(anno);
            //2 获取目标进程，查询处理
            final String authority = IPCHelper.getAuthority(processTag);
            boolean isAsync = getAsyncTag(anno);
            // An empty but non-null authority means the tag resolved to no process, so the call is
            // dropped and null is returned. A null authority falls through to the local path below
            // instead.
            if (authority != null && TextUtils.isEmpty(authority)) {
                IPCHelper.log("BBIPC", "IPC 通信：找不到目标进程不执行" + signature.getDeclaringTypeName() + "." + signature.getMethod().getName());
                return null;
            }

            //如果是同进程，直接执行
            if (authority == null || TextUtils.equals(BaseIPCContentProvider.getIPCAuthorities(), authority)) {
                return proceed(joinPoint);
            } else {
                //如果是异步模式，不获取返回值，可在子线程中直接执行
                if (isAsync) {
                    // The caller gets null at once while the remote call runs on another thread,
                    // and any result is discarded.
                    IPCHelper.runInThread(new Runnable() {
                        @Override
                        public void run() {
                            startIPC(authority, joinPoint, signature, true);
                        }
                    });
                    return null;
                } else {
                    return startIPC(authority, joinPoint, signature, false);
                }
            }
        } catch (Throwable e) {
            IPCHelper.logE("BBIPC", "IPC 通信异常：" + e.getMessage());
        }
        return proceed(joinPoint);
    }

    /**
     * Returns the decoded remote result, or null for async mode, for void methods or for an empty
     * reply. If no MethodItem can be built, it runs the method locally instead.
     */
    private Object startIPC(String authority, ProceedingJoinPoint joinPoint, MethodSignature signature, boolean isAsyncMode) {
        long start = System.currentTimeMillis();
        MethodItem methodItem = createMethodItem(joinPoint, signature);
        if (methodItem != null) {
            IPCHelper.log("BBIPC", "IPC 通信开始：", methodItem);
            Class returnType = signature.getReturnType();
            Type returnGenericType = signature.getMethod().getGenericReturnType();
            // communicate is called in async mode too; only the handling of its reply differs.
            String resultJson = BBIPCHelper.getInstance().communicate(authority, IPCHelper.toJson(methodItem), isAsyncMode);
            //异步形式，返回null
            if (isAsyncMode) {
                IPCHelper.log("BBIPC", "IPC 通信成功！！！！：异步通信无返回值");
                IPCHelper.log("BBIPC", "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - start));
                return null;
            }
            //如果是无返回值的方法 直接返回
            if (returnType.getName().equals(void.class.getName())) {
                IPCHelper.log("BBIPC", "IPC 通信成功！！！！：void");
                IPCHelper.log("BBIPC", "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - start));
                return null;
            }
            //如果是有返回值的方法
            if (resultJson != null) {
                // The generic return type lets a type such as List<String> come back with its
                // element type, not just the raw class.
                Object result = IPCHelper.fromJson(resultJson, returnGenericType);
                IPCHelper.log("BBIPC", "IPC 通信成功！！！！：" + resultJson);
                IPCHelper.log("BBIPC", "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - start));
                return result;
            } else {
                IPCHelper.log("BBIPC", "IPC 通信结果为空！！！！", methodItem);
            }
        } else {
            return proceed(joinPoint);
        }
        return null;
    }

    /**
     * Unchecked throwables are rethrown as they are, and checked ones are wrapped in
     * RuntimeException, because around() declares no checked exceptions.
     */
    private Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * A failure while reading modifiers counts as non-static, which later requires an instance
     * name.
     */
    private boolean isStaticMethod(MethodSignature methodSignature) {
        if (methodSignature == null) {
            return false;
        }
        try {
            return Modifier.isStatic(methodSignature.getModifiers());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the signature or annotation is missing or when reading it throws.
     */
    private String getInstanceName(MethodSignature methodSignature) {
        if (methodSignature == null) {
            return null;
        }
        try {
            Method method = methodSignature.getMethod();
            IPCAnnotation anno = method.getAnnotation(IPCAnnotation.class);
            if (anno == null) {
                return null;
            }
            return anno.instance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a non-static method that has no instance name, or on any exception.
     */
    private MethodItem createMethodItem(ProceedingJoinPoint joinPoint, MethodSignature methodSignature) {
        try {
            Class[] parameterClass = methodSignature.getParameterTypes();
            String methodName = methodSignature.getName();
            Class currentClass = methodSignature.getDeclaringType();
            methodSignature.getReturnType();
            methodSignature.getMethod().getGenericReturnType();
            Object[] argsValues = joinPoint.getArgs();

            String[] parameters = null;
            // Parameter type names are recorded only when the counts match. For (int, String) this
            // gives ["int", "java.lang.String"]; otherwise the array stays null.
            if (parameterClass != null && argsValues != null && parameterClass.length == argsValues.length) {
                parameters = new String[parameterClass.length];
                for (int i = 0; i < parameterClass.length; i++) {
                    Class clazz = parameterClass[i];
                    parameters[i] = clazz.getName();
                }
            }
            MethodItem methodItem = new MethodItem(currentClass.getName(), methodName, parameters, argsValues);
            String instance = getInstanceName(methodSignature);
            // Static methods need no receiver, while instance methods are forwarded only when the
            // annotation gives an instance name.
            if (!isStaticMethod(methodSignature)) {
                if (!TextUtils.isEmpty(instance)) {
                    methodItem.setInstanceName(instance);
                } else {
                    IPCHelper.log("BBIPC", "只支持单例和静态方法，请正确配置单例的Instance方法", methodItem);
                    return null;
                }
            }
            return methodItem;
        } catch (Exception e) {
            IPCHelper.log("BBIPC", "解析异常");
            return null;
        }
    }


    /**
     * A failed processTag read becomes null, and getAuthority then receives that null.
     */
    private String getProcessTag(IPCAnnotation annotation) {
        try {
            return annotation.processTag();
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * A failure while reading async counts as synchronous.
     */
    private boolean getAsyncTag(IPCAnnotation annotation) {
        try {
            return annotation.async();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Matches the execution of any method, with any return type and any parameters, that is
     * annotated with IPCAnnotation.
     */
    @Pointcut("execution(@com.ralbetec.android.ipc.annotation.IPCAnnotation * *(..))")
    public void pointCut() {
    }
}
