/*
 * Creates page modules from ModuleConfig entries and keeps them registered, turning module changes
 * into container add, update and delete lists for the host's updateContainers. addModules builds
 * modules for a config list, updateModules(List) matches a new list against registered modules by
 * module code and id, and updateModuleContainers diffs one module's current containers against
 * those last recorded. Every module is created through createModule, which resolves a class by
 * module code and instantiates it by reflection. Lifecycle and result callbacks go to each
 * registered module in list order.
 */
package com.dortemex.ui.component.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CoreResolver;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.util.Logger;
import com.dortemex.ui.component.util.Logger2;
import com.dortemex.ui.component.placeholder.PlaceHolderModule;
import com.dortemex.ui.component.refresh.PullRefreshModule;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ModuleManagerImpl implements ModuleLoader {
    static final String TAG = "ModuleManager";
    private Context context;
    private ModuleBridge host;
    /**
     * Resolves a module code to the class that createModule instantiates; it must not be null,
     * since createModule calls it unguarded.
     */
    private final CoreResolver factory;

    /**
     * Registered modules in registration order; every forwarding loop below walks this list.
     */
    private final ArrayList<ContainerUpdateListener> modules = new ArrayList<>();
    /**
     * Container map recorded per module at registration or last diff; updateModuleContainers uses
     * it as both membership test and old side of the diff.
     */
    private final Map<ContainerUpdateListener, Map<String, BaseContainer>> moduleContainers = new HashMap<>();

    ModuleManagerImpl(Context context, ModuleBridge host, @NonNull CoreResolver factory) {
        this.context = context;
        this.host = host;
        this.factory = factory;
    }

    /**
     * Applies a module-level change set: added modules are registered with containers flagged
     * added, deleted modules are dropped with containers queued for deletion, and every container
     * of an updated module is queued as an update without a per-container diff.
     */
    private void updateModules(ArrayList<ContainerUpdateListener> added,
                               ArrayList<ContainerUpdateListener> updated,
                               ArrayList<ContainerUpdateListener> deleted) {
        Logger2.logDebug("ModuleManager updateModules ");
        ArrayList<CellContainer> cellList = new ArrayList<>();
        ArrayList<CellContainer> delList = new ArrayList<>();
        ArrayList<CellContainer> upList = new ArrayList<>();
        if (added != null) {
            modules.addAll(added);
            for (ContainerUpdateListener module : added) {
                Map<String, BaseContainer> list = module.getContainerList();
                moduleContainers.put(module, list);
                if (list != null && !list.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> entry : list.entrySet()) {
                        if (entry.getValue() != null) {
                            entry.getValue().added();
                            cellList.add(entry.getValue());
                        }
                    }
                }
            }
        }
        if (deleted != null) {
            modules.removeAll(deleted);
            for (ContainerUpdateListener module : deleted) {
                // Containers to delete are read from the module's current getContainerList, not
                // from the snapshot removed on the line above.
                moduleContainers.remove(module);
                Map<String, BaseContainer> list = module.getContainerList();
                if (list != null && !list.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> entry : list.entrySet()) {
                        if (entry.getValue() != null) {
                            delList.add(entry.getValue());
                        }
                    }
                }
            }
        }
        if (updated != null) {
            for (ContainerUpdateListener module : updated) {
                Map<String, BaseContainer> list = module.getContainerList();
                if (list != null && !list.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> entry : list.entrySet()) {
                        if (entry.getValue() != null) {
                            upList.add(entry.getValue());
                        }
                    }
                }
            }
        }
        Logger2.logDebug("ModuleManager updateModules " + modules.size() + ", container add:" + cellList.size() + " update:" + upList.size() + " delete:" + delList.size());
        // The host gets all container changes in one call, before any added module receives
        // onCreated or any deleted module receives onPause.
        host.updateContainers(cellList, upList, delList);
        // Added modules run onCreated, onStart and onResume in one pass here, whereas addModules
        // calls only onCreated.
        if (added != null) {
            for (ContainerUpdateListener module : added) {
                module.onCreated();
                module.onStart();
                module.onResume();
            }
            added.clear();
        }
        if (deleted != null) {
            for (ContainerUpdateListener module : deleted) {
                module.onPause();
                module.onStop();
                module.onDestroy();
            }
            deleted.clear();
        }
    }

    @Override
    public void updateModuleContainers(ContainerUpdateListener module) {
        // Only modules registered through addModules or updateModules are handled; null or
        // unknown modules are ignored.
        if (module == null || !moduleContainers.containsKey(module)) {
            return;
        }
        Logger2.logDebug("ModuleManager updateModule " + module.getModuleIndex() + " " + module.getClass().getSimpleName());
        // The snapshot can be null, since registration stores whatever getContainerList returned;
        // an empty map then makes every current container count as added.
        Map<String, BaseContainer> containers = moduleContainers.get(module);
        if (containers == null) {
            containers = new HashMap<>();
        }
        // Old ids; each id also found in the new map is removed during the loop, so the ids left
        // afterwards belong to containers that disappeared.
        ArrayList<String> xIds = new ArrayList<>(containers.keySet());
        Map<String, BaseContainer> newList = module.getContainerList();
        if (newList == null) {
            newList = new HashMap<>();
        }
        ArrayList<String> ids = new ArrayList<>(newList.keySet());
        // The new map is recorded before the diff, so the next call compares against it.
        moduleContainers.put(module, newList);
        ArrayList<CellContainer> cellList = new ArrayList<>();
        ArrayList<CellContainer> modifyList = new ArrayList<>();
        ArrayList<CellContainer> delList = new ArrayList<>();

        // Example: old {a: A, b: B}, new {b: B, c: C}. C is added as new; b maps to the same
        // instance, so B is an update; a stays in xIds and A is removed: add 1, update 1, delete
        // 1.
        for (String id : ids) {
            if (!xIds.contains(id)) {
                BaseContainer cell = newList.get(id);
                if (cell != null) {
                    cell.added();
                    cellList.add(cell);
                }
            } else {
                xIds.remove(id);
                BaseContainer oC = containers.get(id);
                BaseContainer nC = newList.get(id);
                // Identity comparison: the same object under the same id is an update, while a
                // different object under that id removes the old container and adds the new one.
                if (oC == nC) {
                    modifyList.add(nC);
                } else {
                    if (oC != null) {
                        oC.removed();
                        delList.add(oC);
                    }
                    if (nC != null) {
                        nC.added();
                        cellList.add(nC);
                    }
                }
            }
        }
        for (String id : xIds) {
            BaseContainer cell = containers.get(id);
            if (cell != null) {
                cell.removed();
                delList.add(cell);
            }
        }
        Logger2.logDebug("ModuleManager updateModule " + module.getClass().getSimpleName() + ", container add:" + cellList.size() + " update:" + modifyList.size() + " delete:" + delList.size());
        host.updateContainers(cellList, modifyList, delList);
    }

    /**
     * Forwards onPause to each registered module in registration order.
     */
    @Override
    public void pauseModules() {
        for (ContainerUpdateListener module : modules) {
            module.onPause();
        }
    }

    @Override
    public void stopModules() {
        for (ContainerUpdateListener module : modules) {
            module.onStop();
        }
    }

    @Override
    public void updateModules(List<ModuleConfig> configList) {
        Logger2.logDebug("ModuleManager resetModuleConfig " + (configList != null ? configList.size() : " null"));
        // A null or empty list returns before matching, so it never deletes the registered
        // modules.
        if (configList == null || configList.size() == 0) {
            return;
        }
        // The caller's list is changed in place: nulls are removed here, it is sorted next and
        // matched configs are removed below, so it must be mutable.
        for (Iterator<ModuleConfig> it = configList.iterator(); it.hasNext();) {
            ModuleConfig config = it.next();
            if (config == null) {
                it.remove();
            }
        }
        // Sorts by ModuleConfig's natural ordering, which sets the order in which new modules are
        // created and registered.
        Collections.sort(configList);
        ArrayList<ContainerUpdateListener> added = new ArrayList<>();
        ArrayList<ContainerUpdateListener> updated = new ArrayList<>();
        ArrayList<ContainerUpdateListener> deleted = new ArrayList<>();
        // Each registered module takes the first config with equal module code and id; that config
        // is removed so it matches no other module, and an unmatched module is deleted. Example:
        // modules (A,1),(B,2) with configs (B,2),(C,3) give B updated, A deleted, (C,3) created.
        for (ContainerUpdateListener module : modules) {
            boolean isUpdated = false;
            for (Iterator<ModuleConfig> iterator = configList.iterator(); iterator.hasNext();) {
                ModuleConfig config = iterator.next();
                if (TextUtils.equals(config.getModuleCode(), module.getConfigInfo().getModuleCode())
                        && TextUtils.equals(config.getModuleId(), module.getConfigInfo().getModuleId())) {
                    isUpdated = true;
                    updated.add(module);
                    // The new config is passed to the module's existing config object; the module
                    // itself is not recreated.
                    module.getConfigInfo().copyModuleConfig(config);
                    iterator.remove();
                    break;
                }
            }
            if (!isUpdated) {
                deleted.add(module);
            }
        }
        for (ModuleConfig config : configList) {
            BaseModule module = createModule(config);
            // A placeholder or pull-refresh module is also handed to the host and still added like
            // any other; a null result matches neither instanceof test.
            if (module instanceof PlaceHolderModule) {
                this.host.setPlaceHolder((PlaceHolderModule) module);
            } else if (module instanceof PullRefreshModule) {
                this.host.setPullRefreshModule((PullRefreshModule) module);
            }
            if (module != null) {
                added.add(module);
            } else {
                Logger2.logInfo("ModuleManager find module failed " + config.getModuleCode());
            }
        }
        updateModules(added, updated, deleted);
    }

    /**
     * Forwards onDestroy to each module; the modules stay in the list and in moduleContainers
     * afterwards.
     */
    @Override
    public void destroyModules() {
        for (ContainerUpdateListener module : modules) {
            module.onDestroy();
        }
    }

    @Override
    public BaseModule createModule(@NonNull ModuleConfig config) {
        // A null class from the resolver makes both attempts below throw NullPointerException,
        // which is caught, so the method then returns null.
        String moduleName = config.getModuleCode();
        Class<? extends BaseModule> cls = this.factory.getCoreClass(moduleName);
        BaseModule module = null;
        try {
            // getConstructor finds only a public constructor with exactly these parameter types; a
            // failure inside the constructor is caught the same way.
            Constructor<?> constructor = cls.getConstructor(Context.class, ModuleBridge.class, ModuleConfig.class);
            module = (BaseModule) constructor.newInstance(context, host, config);
        } catch (Exception e) {
            Logger.printException(e);
            e.printStackTrace();
        }
        // fall back to the no-argument constructor
        if (module == null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor, and a module
                // built this way gets no context, host or config from this method.
                module = cls.newInstance();
            } catch (Exception e) {
                Logger.printException(e);
                e.printStackTrace();
            }
        }
        return module;
    }

    @Override
    public void startModules() {
        for (ContainerUpdateListener module : modules) {
            module.onStart();
        }
    }

    @Override
    public void resumeModules() {
        for (ContainerUpdateListener module : modules) {
            module.onResume();
        }
    }

    /**
     * Creates modules for a config list and appends them; nothing checks for modules already
     * registered, so each call creates new instances for every config.
     */
    @Override
    public void addModules(List<ModuleConfig> configList) {
        Logger2.logDebug("ModuleManager createModule config len : " + (configList != null ? configList.size() : " null "));
        if (configList == null || configList.size() == 0) {
            return;
        }
        // The caller's list is cleaned of nulls and sorted in place.
        for (Iterator<ModuleConfig> it = configList.iterator(); it.hasNext();) {
            ModuleConfig config = it.next();
            if (config == null) {
                it.remove();
            }
        }
        Collections.sort(configList);
        ArrayList<ContainerUpdateListener> newModules = new ArrayList<>();
        HashMap<ContainerUpdateListener, Map<String, BaseContainer>> newContainers = new HashMap<>();
        ArrayList<CellContainer> cellList = new ArrayList<>();
        // Modules are created, and their containers marked added, in sorted config order; a failed
        // creation is logged and skipped.
        for (int i = 0; i < configList.size(); i++) {
            ModuleConfig config = configList.get(i);
            BaseModule module = createModule(config);
            if (module instanceof PlaceHolderModule) {
                this.host.setPlaceHolder((PlaceHolderModule) module);
            } else if (module instanceof PullRefreshModule) {
                this.host.setPullRefreshModule((PullRefreshModule) module);
            }
            if (module != null) {
                Logger2.logInfo("ModuleManager find module " + module.getModuleName() + "  " + config.getModuleCode());
                Map<String, BaseContainer> list = module.getContainerList();
                newModules.add(module);
                newContainers.put(module, list);
                if (list != null && !list.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> entry : list.entrySet()) {
                        if (entry.getValue() != null) {
                            entry.getValue().added();
                            cellList.add(entry.getValue());
                        }
                    }
                }
            } else {
                Logger2.logInfo("ModuleManager find module failed " + config.getModuleCode());
            }
        }
        modules.addAll(newModules);
        moduleContainers.putAll(newContainers);
        host.updateContainers(cellList, null, null);
        Logger2.logDebug("ModuleManager setupModule " + modules.size() + ", container add:" + cellList.size());
        // Walks only the modules created by this call.
        // This method calls only onCreated; onStart and onResume come from startModules and
        // resumeModules.
        for (ContainerUpdateListener module : newModules) {
            module.onCreated();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ContainerUpdateListener module : modules) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageRefresh(boolean refreshState) {
        for (ContainerUpdateListener module : modules) {
            module.onPageRefresh(refreshState);
        }
    }

    /**
     * Forwards permission results to every registered module without filtering by request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NotNull String[] permissions,
                                           @NotNull int[] grantResults) {
        for (ContainerUpdateListener module : modules) {
            module.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }
}
