/*
 * Starts activities of BaseActivity subclasses, optionally with a Bundle, a fragment class extra
 * or a request code. Every start method first asks isClickAllowed, which reads and updates one
 * static timestamp shared by all of them. A launch through any method therefore blocks launches
 * through every other method for about 1.1 s.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.component.BaseFragment;

public class ActivityNavigator
{
    /**
     * Time in ms of the last accepted launch; 0 means none yet, so the first launch always passes.
     */
    private static long lastClickTime = 0;
    
    /**
     * Example: the first call at t=5000 stores 5000 and passes. A call at 5600 is only 600 ms
     * later, so it is refused and the stamp stays at 5000. A call at 6200 is 1200 ms later, so it
     * passes and stores 6200.
     */
    private static boolean isClickAllowed()
    {
        if (lastClickTime == 0)
        {
            lastClickTime = System.currentTimeMillis();
        }
        else
        {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastClickTime < 1100)//判断点击不成立的时间间隔
            {
                return false;
            }
            else
            {
                lastClickTime = nowTime;
            }
        }
        return true;
    }
    
    public static void startActivity(Context context, Class<? extends BaseActivity> clazz)
    {
        startActivityWithBundle(context, clazz, null);
    }
    
    /**
     * The value named resultCode is handed on and used as the request code of
     * startActivityForResult.
     */
    public static void startActivityForResultCode(Context context, Class<? extends BaseActivity> clazz , int resultCode)
    {
        startActivityForResultWithBundle(context, clazz, resultCode, null);
    }
    
    public static void startActivityWithBundle(Context context, Class<? extends BaseActivity> clazz, Bundle bundle)
    {
        if (isClickAllowed())
        {
            Intent intent = new Intent(context, clazz);
            if (null != bundle)
            {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }
    
    /**
     * context is cast to Activity, so a context that is not an Activity throws ClassCastException
     * whenever the launch is allowed.
     */
    public static void startActivityForResultWithBundle(Context context, Class<? extends BaseActivity> clazz, int resultCode, Bundle bundle)
    {
        if (isClickAllowed())
        {
            Intent intent = new Intent(context, clazz);
            if (null != bundle)
            {
                intent.putExtras(bundle);
            }
            ((Activity) context).startActivityForResult(intent, resultCode);
        }
    }
    
    public static void startActivityWithFragment(Context context, Class<? extends BaseActivity> clazz,
        Class<? extends BaseFragment> fragmentClass, Bundle bundle)
    {
        if (isClickAllowed())
        {
            Intent intent = new Intent(context, clazz);
            if (null != bundle)
            {
                intent.putExtras(bundle);
            }
            // The fragment class is stored as a Serializable extra under the key "fragment". It is
            // put after the bundle, so it replaces any "fragment" entry the bundle carried.
            intent.putExtra("fragment", fragmentClass);
            context.startActivity(intent);
        }
    }
    
    /**
     * Same as startActivityWithFragment, but launched for a result with requestCode; context must
     * be an Activity because of the cast.
     */
    public static void startActivityForResultWithFragment(int requestCode, Context context,
        Class<? extends BaseActivity> clazz, Class<? extends BaseFragment> fragmentClass, Bundle bundle)
    {
        if (isClickAllowed())
        {
            Intent intent = new Intent(context, clazz);
            if (null != bundle)
            {
                intent.putExtras(bundle);
            }
            intent.putExtra("fragment", fragmentClass);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
