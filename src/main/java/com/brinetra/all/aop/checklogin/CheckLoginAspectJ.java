/*
 * Runs the login check around each execution of a method annotated with CheckLoginTrace. The
 * original method runs only when ConfigUtil.SERVER_TOKEN is non-empty. Otherwise the method body
 * is skipped, and the annotation's value decides whether the login screen opens or a login tip is
 * toasted, both shown from the enclosing Activity.
 */
package com.brinetra.all.aop.checklogin;

import android.app.Activity;
import android.text.TextUtils;

import com.brinetra.all.R;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.ToastUtil;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * @Aspect ----> 表示切面，aspect由aspectOf方法—— [return 类实例对象] 产生
 */
@Aspect
public class CheckLoginAspectJ {
    private String TAG = CheckLoginAspectJ.class.getSimpleName();

    /**
     * @Pointcut(...) ----> 表示切入点可以用于切入哪里
     * <p>
     */
    private static final String CHECK_LOGIN =
            "execution(@com.brinetra.all.aop.checklogin.CheckLoginTrace * *(..))";

    @Pointcut(CHECK_LOGIN)
    public void executionCheckLogin() {
    }

    /**
     * @Around(...) ----> 表示包围切入点执行，已登录才继续执行原方法
     */
    @Around("executionCheckLogin()")
    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        //得到方法签名属性 eg: onClick(android.view.View)
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        // Reading the annotation at run time works only because CheckLoginTrace has RUNTIME
        // retention.
        CheckLoginTrace checkLoginTrace = methodSignature.getMethod().getAnnotation(CheckLoginTrace.class);
        //得到类名 eg: MainActivity 简单类名
        String className = methodSignature.getDeclaringType().getSimpleName();
        //得到方法名称
        String methodName = methodSignature.getName();
        LogUtils.d(TAG, "checkLogin->" + className + ":" + methodName);
        // The annotated method must be an instance method of an Activity, since the receiver from
        // getThis() is cast to Activity.
        if (checkLoginTrace != null) {
            //得到当前上下文
            Activity context = (Activity) joinPoint.getThis();
            // A non-empty token counts as logged in; TextUtils.isEmpty treats both null and "" as
            // not logged in.
            if (!TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
                return joinPoint.proceed();
            } else if (checkLoginTrace.value() == 1) {
                LoginActivity.launch(context);
            } else {
                ToastUtil.showShort(context, context.getString(R.string.en_login_tip));
            }
        }
        // When the method is skipped, the caller gets null in place of its result and no exception
        // is raised.
        return null;
    }

}
