/*
 * Reports permission outcomes by reflection. A caller builds an instance with with() and
 * setPermissions, then calls request() or requestRuntime(). Outcomes reach the target through its
 * own no-argument methods annotated PermissionSuccess or PermissionError whose value equals the
 * request code. request() goes through requestWithDispatch, which checks the overlay setting on
 * API 23+ and the given array below that. requestRuntime() asks the system for the array on API
 * 23+; the answer then arrives in the target's own permission callback.
 */
package cn.DorteMex.util.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cn.DorteMex.util.LogUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class PermissionUtil {
    /**
     * 默认的请求码
     */
    public static final int DEFAULT_REQUEST_CODE =16889;
    /**
     * 要执行方法的对象
     */
    private Object target;
    /**
     * 请求码
     */
    private int requestCode;
    /**
     * 权限组
     */
    private String[] permissions;

    /**
     * 检查悬浮框权限
     */
    public static final String[] OVERLAY_PERMISSIONS =
            {Manifest.permission.SYSTEM_ALERT_WINDOW};

    /**
     * 检查某一权限组是否已授权
     *
     * @param context     上下文
     * @param permissions 权限组
     * @return 是否已授权
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        // Starts as granted and is cleared by the first denied permission or by any exception, so
        // the result is true only when every listed permission passes.
        boolean flag = true;
        try {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }
            // A null or empty array counts as not granted; for example, hasPermissions(ctx) with
            // no names returns false.
            if ((permissions == null) || (permissions.length == 0)) {
                return false;
            }
            // The check uses the pid and uid of the current Binder caller; outside an incoming IPC
            // call these are this process's own.
            int pid = Binder.getCallingPid();
            int uid = Binder.getCallingUid();

            for (int i = 0; i < permissions.length; i++) {
                if (context.checkPermission(permissions[i], pid, uid) == PackageManager.PERMISSION_DENIED) {
                    flag = false;
                    break;
                }
            }
        } catch (Exception e) {
            // A null context reaches this catch through the RuntimeException above, so it yields
            // false with a log entry instead of propagating.
            LogUtil.logError(e.getMessage());
            flag = false;
        }
        return flag;
    }

    /**
     * 指定要执行权限方法的对象 请求码使用默认的
     */
    public PermissionUtil(Object target) {
        this.target = target;
        // Every instance uses DEFAULT_REQUEST_CODE and this class has no setter for it, so
        // annotations on the target must carry this same value to be matched.
        this.requestCode = DEFAULT_REQUEST_CODE;
    }

    /**
     * 检查悬浮框权限并通知对应注解的方法
     * 低于M版时改为检查传入的权限组
     */
    public static void requestWithDispatch(Object target, int requestCode, String[] perms) {

        // Below API 23 there is no overlay setting to query, so the given permission array decides
        // success or error instead.
        if (!supportsRuntimePermission()) {
            checkAndNotify(target, requestCode, perms);
            return;
        }

        // Only an Activity or an androidx Fragment target is handled here; any other object gets
        // no callback at all.
        if (target instanceof Activity) {

            if (Settings.canDrawOverlays(((Activity) target).getBaseContext())) {
                //有权限
                notifySuccess(target, requestCode);
            } else {
                //没有权限
                notifyError(target, requestCode);
            }
        } else if (target instanceof Fragment) {
            // Reaches the overlay check through the fragment's host activity, so the fragment must
            // be attached or getActivity() returns null.
            if (Settings.canDrawOverlays(((Fragment) target).getActivity().getBaseContext())) {
                //有权限
                notifySuccess(target, requestCode);
            } else {
                //没有权限
                notifyError(target, requestCode);
            }
        }
    }

    /**
     * 检查是否授权检查结果
     */
    public static void checkAndNotify(Object object, int requestCode, String[] perms) {

        Context context;
        //检查当前对象是Activity还是Fragment
        if (object instanceof Activity) {
            context = (Activity) object;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        } else {
            // Any other target leaves the context null, which hasPermissions turns into false, so
            // the error method is notified.
            context = null;
        }

        if (hasPermissions(context, perms)) {
            //已授权处理
            notifySuccess(object, requestCode);
        } else {
            //未授权处理
            notifyError(object, requestCode);

        }
    }

    /**
     * 比对当前版本是否大于或者等于M版
     */
    private static boolean supportsRuntimePermission() {
        // API 23 is the level where runtime permission requests and Settings.canDrawOverlays are
        // available.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 对提出的权限组进行请求权限
     */
    private void requestRuntimePermissions(Object object, int requestCode, String[] permissions) {
        // Before API 23 permissions are granted at install, so the result is reported at once
        // through the annotated methods.
        if (!supportsRuntimePermission()) {
            checkAndNotify(object, requestCode, permissions);
            return;
        }
        // An empty array sends no request and notifies nothing.
        if (permissions.length > 0) {
            if (object instanceof Activity) {
                ((Activity) object).requestPermissions(permissions, requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment) object).requestPermissions(permissions, requestCode);
            }
        }
    }

    /**
     * 通知用户带有PermissionSuccess注解方法
     */
    private static void notifySuccess(Object object, int requestCode) {
        /*
         *  通过传入的请求码反射到目标目目标获取标识有PermissionSuccess的方法
         *
         */
        invokeAnnotatedMethod(object, findAnnotatedMethod(object.getClass(), PermissionSuccess.class, requestCode));
    }


    /**
     * 获取上下文
     */
    private static Context getContext(Object object) {
        Context context;
        //检查当前对象是Activity还是Fragment
        if (object instanceof Activity) {
            context = (Activity) object;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        } else {
            context = null;
        }
        return context;
    }

    /**
     * 发起一次组请求
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        requestWithDispatch(target, requestCode, permissions);
    }


    /**
     * 通知用户带有PermissionError注解的方法返回结果
     *
     * @param object      提出授权请求的对象
     * @param requestCode 请求码
     */
    private static void notifyError(Object object, int requestCode) {
        // Same lookup as notifySuccess but for PermissionError; a target with no matching method
        // is skipped silently, because invokeAnnotatedMethod ignores null.
        invokeAnnotatedMethod(object, findAnnotatedMethod(object.getClass(), PermissionError.class, requestCode));
    }


    /**
     * 传递一个Activity对象  通过  Annotation  的方式
     * 为目标对象 的 .request() 发起统一的处理
     */
    public static PermissionUtil with(Activity activity) {
        // Wraps the activity with the default request code; call setPermissions before
        // requestRuntime, which reads permissions.length.
        return new PermissionUtil(activity);
    }

    /**
     * 传递一个Fragment对象
     */
    public static PermissionUtil with(Fragment fragment) {
        return new PermissionUtil(fragment);
    }

    /**
     * 寻找对应类中指定注解的带有请求码的方法
     *
     * @param clazz         需要获取的类
     * @param annotation    需要获取的注解
     * @param requestCode   请求码
     */
    public static <T extends Annotation> Method findAnnotatedMethod(Class clazz, Class<T> annotation, int requestCode) {
        //遍历类中所有的方法
        for (Method method : clazz.getDeclaredMethods()) {
            // 检查是否包含指定注解
            if (method.getAnnotation(annotation) != null) {
                //确认注解中类型为request 的请求码和传进来的请求码一致
                if (matchesRequestCode(method, annotation, requestCode)) {
                    //返回查询到的该方法
                    return method;
                }
            }
        }
        // Returns null when no method declared directly on clazz matches; getDeclaredMethods
        // leaves out inherited methods, so superclasses are never searched. If several methods
        // match, the first one in reflection order wins.
        return null;
    }

    /**
     * 检查传入的注解和请求码是否符合
     *
     * @param method        需要检查的方法 有PermissionSuccess注解 或 PermissionError注解
     * @param annotation    注解的类
     * @param requestCode   请求码
     */
    public static boolean matchesRequestCode(Method method, Class annotation, int requestCode) {
        if (method == null) {
            return false;
        }
        // PermissionError's value is checked before PermissionSuccess's, so a method carrying both
        // annotations is matched on its PermissionError code.
        if (method.getAnnotation(PermissionError.class) != null) {
            //如果有PermissionError注解
            return requestCode == method.getAnnotation(PermissionError.class).value();
        } else if (method.getAnnotation(PermissionSuccess.class) != null) {
            //如果有  PermissionSuccess  注解
            return requestCode == method.getAnnotation(PermissionSuccess.class).value();
        }
        return false;
    }

    /**
     * 执行传入的方法将方法设置为可访问并执行
     *
     * @param object 执行的方法放到谁身上
     * @param method 带执行的方法
     * @return 执行失败时为null
     */
    private static Method invokeAnnotatedMethod(Object object, Method method) {
        if (method != null) {
            try {
                try {
                    // setAccessible lets private annotated methods be called.
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    // The method is invoked with no arguments, so an annotated method that
                    // declares parameters fails here and is logged.
                    method.invoke(object);
                } catch (Exception e) {
                    // Any failure, including an exception thrown inside the annotated method, is
                    // logged and the caller gets null.
                    method = null;
                    LogUtil.logError(Log.getStackTraceString(e));
                }
            } finally {
                // Returning from finally makes the result the invoked method, or null after a
                // logged failure.
                return method;
            }
        }
        return null;
    }

    /**
     * 检查是否具有悬浮框权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkOverlayPermission(Object object) {
        // Below API 23 this check is skipped and the method falls through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (object instanceof Activity) {
                return Settings.canDrawOverlays(((Activity) object).getBaseContext());

            } else if (object instanceof Fragment) {
                if (android.provider.Settings.canDrawOverlays(((Fragment) object).getActivity())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Reached below API 23 and for targets that are neither Activity nor Fragment; both cases
        // count as having the permission.
        return true;
    }

    /**
     * Requests the array given to setPermissions for the stored target with the default request
     * code.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestRuntime() {
        // 请求权限
        requestRuntimePermissions(target, requestCode, permissions);
    }

    /**
     * 外部方法  传入权限组
     */
    public PermissionUtil setPermissions(String... permissions) {
        // Takes varargs and returns this so calls can chain, for example
        // with(activity).setPermissions(CAMERA).requestRuntime().
        this.permissions = permissions;
        return this;
    }
}
