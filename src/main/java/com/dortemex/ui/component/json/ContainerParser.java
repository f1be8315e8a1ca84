/*
 * Contract for turning Gson JSON into containers: a whole array into a list, or one object into a
 * single container, never returning null.
 */
package com.dortemex.ui.component.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;

import java.util.List;

public interface ContainerParser {

    @NonNull
    List<BaseContainer> parseContainers(@Nullable JsonArray jsonItems);

    @NonNull
    BaseContainer parseContainer(@Nullable JsonObject jsonObject);

}
