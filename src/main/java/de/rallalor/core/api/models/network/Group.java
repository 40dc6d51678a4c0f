package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * The group of a match or team, for tournaments played in groups.
 */
public class Group implements Serializable {

    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }

    /**
     * Groups are equal by name, so the teams of one group can be collected under it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Group && Objects.equals(name, ((Group) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
