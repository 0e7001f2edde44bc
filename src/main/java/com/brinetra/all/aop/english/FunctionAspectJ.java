/*
 * Before each call to a method annotated with FunctionTrace, decides the app's language type and
 * stores it on the application object. It reads the system locale, logs it, then reads the saved
 * "language_type" preference. A saved value wins; with none saved, it picks 0 for country CN and 1
 * otherwise. The single aspect instance is built once in the static initializer and handed out by
 * aspectOf().
 */
package com.brinetra.all.aop.english;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.util.LogUtils;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * @Aspect ----> 表示切面，aspect由aspectOf() [return 类实例对象]  产生
 */
@Aspect
public class FunctionAspectJ {
    private String TAG = FunctionAspectJ.class.getSimpleName();

    /**
     * Keeps whatever the static initializer threw, so aspectOf can report why no instance exists.
     */
    private static Throwable ajc$initFailureCause;
    public static FunctionAspectJ ajc$perSingletonInstance;

    static {
        try {
            ajc$perSingletonInstance = new FunctionAspectJ();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    public static FunctionAspectJ aspectOf() {
        // Fails with NoAspectBoundException, carrying the saved cause, when construction of the
        // instance failed.
        if (ajc$perSingletonInstance == null) throw new NoAspectBoundException("com.brinetra.all.aop.english.FunctionAspectJ", ajc$initFailureCause);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * @Pointcut(...) ----> 表示切入点可以用于切入哪里
     * <p>
     */
    private static final String FUNCTION_EN =
            "call(@com.brinetra.all.aop.english.FunctionTrace * *(..))";

    /**
     * A call() pointcut is woven at each call site, so getThis() is the calling object. When that is
     * not a Context (e.g. null), the called object is used, which must then be a Context.
     */
    @Pointcut(FUNCTION_EN)
    public void callMethod() {
    }

    /**
     * @Before(...) ----> 表示在切入点前执行
     */
    @Before("callMethod()")
    public void beforeCallMethod(final JoinPoint joinPoint) throws Throwable {
        // On API 24 and up, the first entry of the default LocaleList is the user's top preferred
        // locale.
        Locale systemLocale = Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().get(0) : Locale.getDefault();
        String language = systemLocale.getLanguage() + " <-> " + systemLocale.getCountry();
        LogUtils.d(TAG, "LANGUAGE->" + language);

        //得到当前上下文
        Context context = (Context) (joinPoint.getThis() instanceof Context ? joinPoint.getThis() : joinPoint.getTarget());
        // A result of -1 means no language choice has been saved yet.
        int languageType = SharedPref.getInstance(context).getInt("language_type", -1);
        if (languageType == -1) {
            // The comparison ignores case, so zh_CN gives 0 while en_US, or a locale with an empty
            // country, gives 1.
            if (!systemLocale.getCountry().equalsIgnoreCase("CN")) {
                SenHomeApplication.getSenHomeApplication().languageType = 1;
            } else {
                SenHomeApplication.getSenHomeApplication().languageType = 0;
            }
        } else {
            SenHomeApplication.getSenHomeApplication().languageType = languageType;
        }
    }

}
