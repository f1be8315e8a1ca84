/*
 * Creates modules from their configs by reflection, keeps the live module list plus a snapshot of
 * each module's container map, and reports container additions, changes and removals to the bridge
 * through updateContainers. updateModules matches incoming configs to existing modules by code, id
 * and type, building create, update and remove lists that dispatchModules applies to the module
 * list before notifying the bridge and then driving lifecycle callbacks. addModules only appends
 * new modules, and updateModuleContainers diffs one module's current containers against its stored
 * snapshot. The other methods forward lifecycle, refresh, activity and permission events to every
 * module in list order.
 */
package com.dortemex.ui.component.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.placeholder.PlaceHolderModule;
import com.dortemex.ui.component.refresh.PullRefreshModule;

import app.imageutil.ErrorLogger;
import app.registry.ModuleClassResolver;
import app.registry.ModuleRegistry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModuleManager implements ModuleLoader {
    public static final String TAG = "ModuleManager";
    public Context context;
    /**
     * Live modules in the order they were added; every forwarding method walks this list, so
     * callbacks must not add or remove modules while it is iterated.
     */
    public final ArrayList<ContainerUpdateListener> modules = new ArrayList<>();
    /**
     * The container map each module last reported; updateModuleContainers diffs against it, and
     * only modules present here can have their containers updated.
     */
    public final Map<ContainerUpdateListener, Map<String, BaseContainer>> moduleContainers
            = new HashMap<>();

    public ModuleBridge bridge;
    /**
     * Consulted before ModuleRegistry for configs not flagged RN or SmartUI, so a code known here
     * takes its class from here.
     */
    public final ModuleClassResolver classResolver;

    public ModuleManager(Context context, ModuleBridge bridge, @NonNull ModuleClassResolver resolver) {
        this.context = context;
        this.bridge = bridge;
        this.classResolver = resolver;
    }

    /**
     * 分发Module
     * @param createModules 添加的module
     * @param updateModules 更新的module
     * @param removeModules 删除的module
     */
    public final void dispatchModules(ArrayList<ContainerUpdateListener> createModules, ArrayList<ContainerUpdateListener> updateModules, ArrayList<ContainerUpdateListener> removeModules) {
        //分发创建的module
        ArrayList<CellContainer> createdContainer = new ArrayList<>();
        // Containers from all three module lists are gathered first so the bridge sees every
        // addition, change and removal in a single call.
        ArrayList<CellContainer> removedContainer = new ArrayList<>();
        ArrayList<CellContainer> changedContainer = new ArrayList<>();
        if (createModules != null) {
            // New modules join the list and the snapshot map before the bridge is called; each
            // non-null container is marked added and reported as created.
            modules.addAll(createModules);
            for (ContainerUpdateListener module : createModules) {
                Map<String, BaseContainer> containerList = module.getContainerList();
                moduleContainers.put(module, containerList);
                if (containerList != null && !containerList.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> item : containerList.entrySet()) {
                        //这是添加类型创建的
                        if (item.getValue() != null) {
                            item.getValue().added();
                            createdContainer.add(item.getValue());
                        }
                    }
                }
            }
        }
        if (removeModules != null) {
            // removeAll matches by equals; a removed module's current container list, not its
            // stored snapshot, is what gets reported as removed.
            modules.removeAll(removeModules);
            for (ContainerUpdateListener module : removeModules) {
                moduleContainers.remove(module);
                Map<String, BaseContainer> containerList = module.getContainerList();
                if (containerList != null && !containerList.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> item : containerList.entrySet()) {
                        if (item.getValue() != null) {
                            removedContainer.add(item.getValue());
                        }
                    }
                }
            }
        }
        if (updateModules != null) {
            // Update modules are not diffed: every non-null container they now hold is reported as
            // changed, and their stored snapshots stay as they were.
            for (ContainerUpdateListener module : updateModules) {
                Map<String, BaseContainer> containerList = module.getContainerList();
                if (containerList != null && !containerList.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> item : containerList.entrySet()) {
                        if (item.getValue() != null) {
                            changedContainer.add(item.getValue());
                        }
                    }
                }
            }
        }
        //通知UI去
        bridge.updateContainers(createdContainer, changedContainer, removedContainer);
        // Lifecycle calls come after the bridge update, so a new module's containers are already
        // handed over when onCreated runs; created modules get onCreated, onStart, onResume, and
        // removed ones onPause, onStop, onDestroy, in that order.
        if (createModules != null) {
            for (ContainerUpdateListener mc : createModules) {
                mc.onCreated();
                mc.onStart();
                mc.onResume();
            }
            // The caller's lists are emptied here, so the caller sees empty lists after this
            // returns.
            createModules.clear();
        }
        if (removeModules != null) {
            for (ContainerUpdateListener mc : removeModules) {
                mc.onPause();
                mc.onStop();
                mc.onDestroy();
            }
            removeModules.clear();
        }
    }

    @Override
    public void updateModuleContainers(ContainerUpdateListener module) {
        // Null and unknown modules are ignored; missing old or new maps count as empty, so a
        // module whose list became null has all its old containers reported removed.
        if(module!=null && moduleContainers.containsKey(module)){
            String moduleIndex = module.getModuleIndex();
            Map<String, BaseContainer> oldContainers = moduleContainers.get(module);
            if(null==oldContainers){
                oldContainers = new HashMap<>();
            }
            ArrayList<String> oldList = new ArrayList<>(oldContainers.keySet());

            Map<String, BaseContainer> newContainers = module.getContainerList();
            if(null==newContainers){
                newContainers = new HashMap<>();
            }
            ArrayList<String> newList = new ArrayList<>(newContainers.keySet());

            // The snapshot is replaced before diffing, so the next call compares against this
            // list.
            moduleContainers.put(module, newContainers);
            ArrayList<CellContainer> createdContainer = new ArrayList<>();
            ArrayList<CellContainer> changedContainer = new ArrayList<>();
            ArrayList<CellContainer> removedContainer = new ArrayList<>();

            // Diffs by key: a new key is created, the same key with the same instance is changed,
            // and the same key with another instance is the old one removed plus the new one
            // created. Old {a: A, b: B} and new {b: B, c: C} give created [C], changed [B],
            // removed [A].
            for(String id : newList){
                if(!oldList.contains(id)){
                    //这是添加类型创建的
                    BaseContainer item = newContainers.get(id);
                    if (item != null) {
                        item.added();
                        createdContainer.add(item);
                    }
                }else{
                    // Matched keys are taken out of oldList, so what remains afterwards exists
                    // only in the old map.
                    oldList.remove(id);
                    BaseContainer oldOne = oldContainers.get(id);
                    BaseContainer newOne = newContainers.get(id);
                    if(oldOne==newOne){
                        //这是更新的
                        changedContainer.add(newOne);
                        continue;
                    }
                    //删除旧数据
                    if(oldOne!=null){
                        oldOne.removed();
                        removedContainer.add(oldOne);
                    }
                    if(newOne!=null){
                        newOne.added();
                        createdContainer.add(newOne);
                    }
                }
            }
            // Containers whose keys vanished get removed() and go to the removed list; null values
            // are skipped.
            for(String left : oldList){
                //这是删除的
                BaseContainer oldOne = oldContainers.get(left);
                if (oldOne != null) {
                    oldOne.removed();
                    //移除的分发
                    removedContainer.add(oldOne);
                }
            }
            createdContainer.size();
            changedContainer.size();
            removedContainer.size();
            //通知UI去
            bridge.updateContainers(createdContainer, changedContainer, removedContainer);
        }
    }

    @Override
    public void pauseModules() {
        for (ContainerUpdateListener item : modules) {
            item.onPause();
        }
    }

    @Override
    public void stopModules() {
        for (ContainerUpdateListener item : modules) {
            item.onStop();
        }
    }

    /**
     * 根据config信息创建BaseModule
     * 1.如果config标记RN,且ExtraConfig不为空,尝试从ModuleRegistry取出对应的类对象
     * 2.如果config标记为SmartUI,且ExtraConfig不为空,尝试从ModuleRegistry取出对应的类对象
     *
     * @param moduleConfig
     * @return
     */
    @Override
    public BaseModule createModule(@NonNull ModuleConfig moduleConfig) {
        // Picks the class in this order: RN with extra config uses the container-module lookup,
        // SmartUI with extra config the cell-module lookup, anything else the resolver and then
        // ModuleRegistry; an RN or SmartUI config lacking extra config falls to the last branch.
        String key = moduleConfig.getModuleCode();
        Class<? extends BaseModule> moduleClazz = null;
        if (moduleConfig.isRN() && moduleConfig.getExtraConfig() != null) {
            moduleClazz = ModuleRegistry.getInstance().findContainerModuleClass(key);
        } else if (moduleConfig.isSmartUI() && moduleConfig.getExtraConfig() != null) {
            moduleClazz = ModuleRegistry.getInstance().findCellModuleClass(key);
        } else {
            if (classResolver.contains(key)) {
                moduleClazz = classResolver.getModuleClass(key);
            } else {
                moduleClazz = (Class<? extends BaseModule>) ModuleRegistry.getInstance().findModuleClass(key);
            }
        }
        // No class for the code means no module; both callers skip null results.
        if (moduleClazz == null) {
            return null;
        }
        BaseModule module = null;
        try {
            // getConstructor finds only a public constructor taking exactly Context, ModuleBridge
            // and ModuleConfig; a missing constructor or an exception thrown inside it is logged
            // and yields null.
            Constructor<? extends BaseModule> constructor = moduleClazz.getConstructor(Context.class,
                    ModuleBridge.class, ModuleConfig.class);
            module = constructor.newInstance(context, bridge, moduleConfig);
        } catch (Exception e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        // BaseModule's constructor has already run initModule, so the module is ready here.
        return module;
    }

    @Override
    public void resumeModules() {
        for (ContainerUpdateListener item : modules) {
            item.onResume();
        }
    }

    @Override
    public void updateModules(List<ModuleConfig> configs) {
        // A null or empty list changes nothing, so an empty update removes no modules. The list
        // passed in is modified: nulls are stripped, it is sorted, and matched configs are taken
        // out.
        if (configs != null && configs.size() != 0) {
            // Walks backwards so removing an entry does not shift indices still to be checked.
            for (int i = configs.size() - 1; i >= 0; i--) {
                if (configs.get(i) == null) {
                    configs.remove(i);
                }
            }
            //根据PosIndex属性来
            Collections.sort(configs);
            ArrayList<ContainerUpdateListener> createModules = new ArrayList<>();
            ArrayList<ContainerUpdateListener> updateModules = new ArrayList<>();
            ArrayList<ContainerUpdateListener> removeModules = new ArrayList<>();

            boolean has = false;
            // Each existing module claims the first remaining config with the same code, id and
            // type; that config is copied into the module's own config and removed from the list,
            // so no second module claims it and it is not created again. Modules with no match are
            // scheduled for removal.
            for (ContainerUpdateListener item : modules) {
                has = false;
                Iterator<ModuleConfig> iterator = configs.iterator();
                while (iterator.hasNext()) {
                    ModuleConfig mc = iterator.next();
                    if (TextUtils.equals(mc.getModuleCode(), item.getConfigInfo().getModuleCode()) &&
                            TextUtils.equals(mc.getModuleId(), item.getConfigInfo().getModuleId()) &&
                            mc.getModuleType() == item.getConfigInfo().getModuleType()) {

                        //如果有更新相同的问题
                        item.getConfigInfo().copyModuleConfig(mc);
                        item.onModuleConfigChanged(false);
                        updateModules.add(item);
                        iterator.remove();
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    removeModules.add(item);
                }
            }
            // Remaining configs had no matching module and each becomes a new module in sorted
            // order; a placeholder or pull-to-refresh module is also handed to the bridge before
            // being added like any other.
            for (ModuleConfig item : configs) {
                BaseModule createdModule = createModule(item);
                if (createdModule instanceof PlaceHolderModule) {
                    bridge.setPlaceHolder((PlaceHolderModule) createdModule);
                } else if (createdModule instanceof PullRefreshModule) {
                    bridge.setPullRefreshModule((PullRefreshModule) createdModule);
                }
                if (createdModule != null) {
                    createdModule.onModuleConfigChanged(true);
                    createModules.add(createdModule);
                }
            }
            // New modules are appended after the kept ones, so list order follows config order
            // only among the new modules.
            dispatchModules(createModules, updateModules, removeModules);
        }
    }

    @Override
    public void destroyModules() {
        // Only forwards onDestroy; every module stays in the list and the snapshot map afterwards.
        for (ContainerUpdateListener item : modules) {
            item.onDestroy();
        }
    }

    @Override
    public void startModules() {
        for (ContainerUpdateListener item : modules) {
            item.onStart();
        }
    }

    /**
     * 添加模块
     * @param configs
     */
    @Override
    public void addModules(List<ModuleConfig> configs) {
        // Same null stripping and sorting as updateModules, but without matching: every config
        // yields a new module even if one with the same code, id and type exists, and nothing is
        // removed.
        if (configs != null && configs.size() != 0) {
            for (int i = configs.size() - 1; i >= 0; i--) {
                if (configs.get(i) == null) {
                    configs.remove(i);
                }
            }
            //根据PosIndex属性来
            Collections.sort(configs);
            ArrayList<ContainerUpdateListener> createModules = new ArrayList<>();
            ArrayList<CellContainer> createContainer = new ArrayList<>();
            HashMap<ContainerUpdateListener, Map<String, BaseContainer>> containersMap = new HashMap<>();
            for (int i = 0; i < configs.size(); i++) {
                ModuleConfig item = configs.get(i);
                BaseModule createdModule = createModule(item);
                if (createdModule instanceof PlaceHolderModule) {
                    bridge.setPlaceHolder((PlaceHolderModule) createdModule);
                } else if (createdModule instanceof PullRefreshModule) {
                    bridge.setPullRefreshModule((PullRefreshModule) createdModule);
                }
                if (createdModule != null) {
                    createdModule.onModuleConfigChanged(true);
                    createModules.add(createdModule);
                    Map<String, BaseContainer> containerList = createdModule.getContainerList();
                    containersMap.put(createdModule, containerList);
                    if (containerList != null && !containerList.isEmpty()) {
                        for (Map.Entry<String, BaseContainer> conItem : containerList.entrySet()) {
                            //这是添加类型创建的
                            if (conItem.getValue() != null) {
                                conItem.getValue().added();
                                createContainer.add(conItem.getValue());
                            }
                        }
                    }
                }
            }
            // Modules and their snapshots are registered only after every config is processed, and
            // the bridge gets null for the changed and removed lists.
            modules.addAll(createModules);
            moduleContainers.putAll(containersMap);
            //通知UI去创建Cell与容器
            bridge.updateContainers(createContainer, null, null);
            // onCreated is sent only to the modules created by this call; onStart
            // and onResume are not sent here.
            for (ContainerUpdateListener mc : createModules) {
                mc.onCreated();
            }
        }
    }

    /**
     * PageRefresh事件分发到所有的Module上面
     * @param refreshState
     */
    @Override
    public void onPageRefresh(boolean refreshState) {
        // Forwards the refresh state to each module in list order.
        for (ContainerUpdateListener module : modules) {
            module.onPageRefresh(refreshState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No filtering by request code happens here; each module receives every result.
        for (ContainerUpdateListener module : modules) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (ContainerUpdateListener module : modules) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
