package com.brinetra.all.aop.permission.aop;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brinetra.all.aop.permission.annotation.NeedPermission;
import com.brinetra.all.aop.permission.annotation.PermissionCanceled;
import com.brinetra.all.aop.permission.annotation.PermissionDenied;
import com.brinetra.all.aop.permission.bean.CancelBean;
import com.brinetra.all.aop.permission.interf.IPermission;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Runs a @NeedPermission method at once when all its permissions are granted. Otherwise it asks for
 * the missing ones through PermissionRequestActivity and, on the person's answer, runs the method
 * (all granted), the target's @PermissionDenied methods (refused and the system will no longer ask)
 * or its @PermissionCanceled methods (refused otherwise).
 */
@Aspect
public class PermissionAspect {
    private static Throwable ajc$initFailureCause;
    public static PermissionAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$perSingletonInstance = new PermissionAspect();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    public static PermissionAspect aspectOf() {
        if (ajc$perSingletonInstance == null) throw new NoAspectBoundException("com.brinetra.all.aop.permission.aop.PermissionAspect", ajc$initFailureCause);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.brinetra.all.aop.permission.annotation.NeedPermission * *(..)) && @annotation(needPermission)")
    public void methodNeedPermission(NeedPermission needPermission) {
    }

    @Around("methodNeedPermission(needPermission)")
    public void AroundJoinPoint(ProceedingJoinPoint joinPoint, NeedPermission needPermission) throws Throwable {
        Object target = joinPoint.getThis();
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity()
                : target instanceof Context ? (Context) target : null;
        if (context == null || needPermission == null) return;
        List<String> denied = new ArrayList<>();
        for (String permission : needPermission.value()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            joinPoint.proceed();
            return;
        }
        PermissionRequestActivity.request(context, denied.toArray(new String[0]), needPermission.requestCode(), new IPermission() {
            @Override
            public void PermissionGranted() {
                try {
                    joinPoint.proceed();
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            }

            @Override
            public void PermissionDenied(int requestCode, List<String> denyList) {
                invokeAnnotated(target, PermissionDenied.class, requestCode, denyList);
            }

            @Override
            public void PermissionCanceled(int requestCode) {
                invokeAnnotated(target, PermissionCanceled.class, requestCode, denied);
            }
        });
    }

    private static void invokeAnnotated(Object target, Class<? extends Annotation> annotation, int requestCode, List<String> denied) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(annotation)) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == CancelBean.class) args[i] = new CancelBean(requestCode);
                else if (types[i] == int.class) args[i] = requestCode;
                else if (types[i].isAssignableFrom(List.class)) args[i] = denied;
            }
            method.setAccessible(true);
            try {
                method.invoke(target, args);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
