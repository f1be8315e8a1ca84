package app.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;

import java.util.List;

/**
 * Extracts data from JSON and constructs containers with cells for each group
 */
public interface ContainerDataParser {

    /**
     * Parses every container in the array; implementations return an empty list rather than null.
     */
    @NonNull
    List<BaseContainer> parseContainers(@Nullable JsonArray data);

    @NonNull
    BaseContainer parseContainer(@Nullable JsonObject data);

}
