/*
 * Holds an in-memory registry of template containers as Gson JSON, keyed by trimmed container
 * name, with two derived caches: template bodies under a composite key and the ordered template
 * types of each container. The writers addContainer, mergeContainer and reloadContainers change
 * containersByName under LOCK and then call refreshContainerCache, which rebuilds both caches for
 * that container from its templates object. Readers take the same lock. getTemplate searches only
 * the named container, fills the cache on a miss and returns deep copies.
 */
package dsl.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * 按容器维度管理模板：
 * - addContainer / mergeContainer：合入容器与模板列表
 * - getTemplate：仅在按容器名指定时返回该容器内模板
 *
 * JSON 结构示例：
 * {
 *   "name": "基础容器",
 *   "containerType": "nativeDSL|rnDSL",
 *   "templates": {
 *     "轮播组件": {
 *       "version": "1",
 *       "template": { ... }
 *     }
 *   }
 * }
 */
object DslTemplateManager {

    const val MANAGER_TAG = "DSLTemplatesManager"

    /** 容器类型字段名 */
    const val KEY_CONTAINER_TYPE = "containerType"

    /** 原生容器类型标识 */
    const val NATIVE_CONTAINER_TYPE = "nativeDSL"

    /** RN 容器类型标识 */
    const val RN_CONTAINER_TYPE = "rnDSL"

    const val KEY_NAME = "name"
    const val KEY_TEMPLATES = "templates"
    const val KEY_TEMPLATE = "template"
    const val KEY_VERSION = "version"

    /**
     * Guards all three maps. refreshContainerCache takes no lock itself and is called here only
     * from code already inside it.
     */
    private val LOCK = Any()

    /** 容器名 -> 容器 JSON */
    private val containersByName = LinkedHashMap<String, JsonObject>()

    /** 命中缓存：key 为 containerName + 0x00 + templateType */
    private val templateJsonCache = HashMap<String, JsonObject>()

    /** 容器内模板类型顺序缓存 */
    private val cachedTemplateTypesByContainer = LinkedHashMap<String, MutableList<String>>()

    fun cacheKey(containerName: String, templateType: String): String =
        "$containerName\u0000$templateType"

    fun clearCache() {
        synchronized(LOCK) {
            containersByName.clear()
            templateJsonCache.clear()
            cachedTemplateTypesByContainer.clear()
        }
    }

    /**
     * Merges the type lists in container insertion order, keeping each type once at its first
     * position. For example, A:[x,y] and B:[y,z] give [x,y,z].
     */
    fun getAllTemplateTypes(): List<String> {
        return synchronized(LOCK) {
            LinkedHashSet<String>().apply {
                cachedTemplateTypesByContainer.values.forEach { addAll(it) }
            }.toList()
        }
    }

    fun getContainerNames(): List<String> = synchronized(LOCK) {
        containersByName.keys.toList()
    }

    fun getTemplateTypes(containerName: String): List<String> {
        // A blank name returns empty without locking. An unknown name also returns empty.
        if (containerName.isBlank()) return emptyList()
        return synchronized(LOCK) {
            cachedTemplateTypesByContainer[containerName]?.toList().orEmpty()
        }
    }

    fun mergeContainers(containers: JsonArray?) {
        if (containers == null || containers.size() == 0) return
        // Null and non-object elements are skipped. Each container is merged under its own lock
        // acquisition, so the array as a whole is not applied atomically.
        for (i in 0 until containers.size()) {
            val el = containers[i] ?: continue
            if (!el.isJsonObject) continue
            mergeContainer(el.asJsonObject)
        }
    }

    fun addContainer(container: JsonObject) {
        val containerName = container.get(KEY_NAME)
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?.trim()
            .orEmpty()
        // A missing, non-primitive or blank name ignores the call. Otherwise the stored container
        // is wholly replaced by a deep copy, and no containerType default is applied.
        if (containerName.isEmpty()) return

        synchronized(LOCK) {
            containersByName[containerName] = container.deepCopy().asJsonObject
            refreshContainerCache(containerName)
        }
    }

    fun mergeContainer(container: JsonObject) {
        val containerName = container.get(KEY_NAME)
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?.trim()
            .orEmpty()
        if (containerName.isEmpty()) return

        val incomingTemplates = container.getAsJsonObject(KEY_TEMPLATES) ?: return
        // A missing or empty templates object makes the merge a no-op, so this path never creates
        // a container without templates.
        if (incomingTemplates.entrySet().isEmpty()) return

        synchronized(LOCK) {
            val existing = containersByName[containerName]
            // A new container keeps only the name, containerType (defaulting to nativeDSL when
            // absent or JSON null) and the templates. Any other incoming fields are dropped.
            if (existing == null) {
                val copy = JsonObject().apply {
                    addProperty(KEY_NAME, containerName)
                    if (container.has(KEY_CONTAINER_TYPE) && !container.get(KEY_CONTAINER_TYPE).isJsonNull) {
                        add(KEY_CONTAINER_TYPE, container.get(KEY_CONTAINER_TYPE).deepCopy())
                    } else {
                        addProperty(KEY_CONTAINER_TYPE, NATIVE_CONTAINER_TYPE)
                    }
                    add(KEY_TEMPLATES, incomingTemplates.deepCopy())
                }
                containersByName[containerName] = copy
            } else {
                var templatesObj = existing.getAsJsonObject(KEY_TEMPLATES)
                if (templatesObj == null) {
                    templatesObj = JsonObject()
                    existing.add(KEY_TEMPLATES, templatesObj)
                }
                // Overwrites per type and keeps existing types that are not in the incoming set.
                // For example, existing {A,B} merged with {B,C} gives {A, new B, C}. Non-object
                // entries are skipped here but are copied as-is in the new-container branch.
                for ((templateType, entry) in incomingTemplates.entrySet()) {
                    if (!entry.isJsonObject) continue
                    templatesObj.add(templateType, entry.asJsonObject.deepCopy())
                }
                // containerType changes only when the incoming value is present and non-null.
                // Otherwise the previous type stays.
                if (container.has(KEY_CONTAINER_TYPE) && !container.get(KEY_CONTAINER_TYPE).isJsonNull) {
                    existing.add(KEY_CONTAINER_TYPE, container.get(KEY_CONTAINER_TYPE).deepCopy())
                }
            }
            refreshContainerCache(containerName)
        }
    }

    fun refreshContainerCache(containerName: String) {
        val prefix = cacheKey(containerName, "")
        // Because the prefix ends in NUL, clearing "Foo" leaves the entries of "Foobar" untouched.
        templateJsonCache.keys.filter { it.startsWith(prefix) }.forEach { templateJsonCache.remove(it) }
        cachedTemplateTypesByContainer.remove(containerName)

        val container = containersByName[containerName] ?: return
        val templates = container.getAsJsonObject(KEY_TEMPLATES) ?: return
        val typeList = mutableListOf<String>()
        for ((templateType, entry) in templates.entrySet()) {
            if (!entry.isJsonObject) continue
            val entryObj = entry.asJsonObject
            // An entry without an object "template" goes into neither cache, so getTemplateTypes
            // omits it and getTemplate returns null for it.
            val templateJson = entryObj.get(KEY_TEMPLATE) as? JsonObject ?: continue
            templateJsonCache[cacheKey(containerName, templateType)] = templateJson.deepCopy().asJsonObject
            typeList.add(templateType)
        }
        // A container with no usable templates gets no type-list entry.
        if (typeList.isNotEmpty()) {
            cachedTemplateTypesByContainer[containerName] = typeList
        }
    }

    fun reloadContainers(containers: JsonArray?) {
        synchronized(LOCK) {
            containersByName.clear()
            templateJsonCache.clear()
            cachedTemplateTypesByContainer.clear()
            // A null array leaves the manager empty.
            if (containers == null) return

            for (i in 0 until containers.size()) {
                val el = containers[i] ?: continue
                if (!el.isJsonObject) continue
                val container = el.asJsonObject
                val containerName = container.get(KEY_NAME)
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
                    ?.trim()
                    .orEmpty()
                if (containerName.isEmpty()) continue

                // If names repeat, the later element replaces the earlier one. Caches are built
                // only after every container has been stored.
                containersByName[containerName] = container.deepCopy().asJsonObject
            }
            for (containerName in containersByName.keys) {
                refreshContainerCache(containerName)
            }
        }
    }

    /**
     * 指定容器名与类型时，在该容器的 templates 内返回 template；不跨容器兜底。
     */
    fun getTemplate(
        containerName: String,
        templateType: String,
        templatePerf: DslTemplateInstancePerf? = null,
    ): JsonObject? {
        if (containerName.isBlank() || templateType.isBlank()) return null

        synchronized(LOCK) {
            val key = cacheKey(containerName, templateType)
            val cached = templateJsonCache[key]
            if (cached != null) {
                // On a miss this field is left unchanged.
                templatePerf?.templateCacheHit = "1"
                return cached.deepCopy().asJsonObject
            }

            val container = containersByName[containerName] ?: return null
            val templates = container.getAsJsonObject(KEY_TEMPLATES) ?: return null
            val templateWrapper = templates.get(templateType) as? JsonObject ?: return null
            val templateJson = templateWrapper.get(KEY_TEMPLATE) as? JsonObject ?: return null
            // The cached object and the returned object are separate copies, so edits by the
            // caller never reach the cache.
            val out = templateJson.deepCopy().asJsonObject
            templateJsonCache[key] = out
            return out.deepCopy().asJsonObject
        }
    }
}
