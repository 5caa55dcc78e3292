/*
 * Builds and caches a fixed list of six function entries for display. Each entry has an id, a
 * title from string resources, an icon, a fixed subtitle, and a false flag. getFunctionList builds
 * the list only when it is empty, while createFunctionList always rebuilds it.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.listener.FunctionListSource;

import com.wifi5G.companion.R;
import com.norletia.partner.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表数据提供类
 * 用于创建和管理应用的功能列表
 */
public class FunctionListProvider implements FunctionListSource {
    
    public Context context;
    /**
     * The same list object is handed to callers and cleared on each rebuild, so a caller holding
     * it sees the new contents.
     */
    public final List<FunctionBean> functions = new ArrayList<>();
    
    public FunctionListProvider(Context context) {
        this.context = context;
    }

    /**
     * 创建功能列表
     * @return 功能列表
     */
    public List<FunctionBean> createFunctionList() {
        // Cleared first so that repeated calls give six entries rather than appending duplicates.
        // The entries are added in the order 1002, 1001, 1003, 1008, 1005, 1007.
        functions.clear();
        functions.add(new FunctionBean(1002, context.getString(R.string.cj), R.drawable.n7, "已优化内存", false));
        functions.add(new FunctionBean(1001, context.getString(R.string.cl), R.drawable.nr, "清理后微信更流畅", false));
        functions.add(new FunctionBean(1003, context.getString(R.string.cg), R.drawable.n9, "缓解手机发热", false));
        functions.add(new FunctionBean(1008, context.getString(R.string.ci), R.drawable.kd, "清理视频缓存垃圾", false));
        functions.add(new FunctionBean(1005, context.getString(R.string.ck), R.drawable.jj, "清理不常用应用", false));
        functions.add(new FunctionBean(1007, context.getString(R.string.cf), R.drawable.jl, "查看手机内存", false));
        return functions;
    }

    
    /**
     * 获取功能列表，为空时先创建
     * @return 功能列表
     */
    public List<FunctionBean> getFunctionList(boolean isOpen) {
        // The list is built once on the first call and then returned from the cache.
        if (functions.size() == 0) {
            createFunctionList();
        }

        return functions;
    }
}
