/*
 * Gson model of a person's name and birth date, with an age that is computed on demand from the
 * birth date and then cached.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.utils.DateUtils;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Person implements Serializable {
    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("date_of_birth")
    public DateTime birthDate;
    /**
     * Cache for getAge; having no annotation, Gson fills it from an "age" key if one is present.
     */
    private Integer age;

    public Integer getAge() {
        // Computed once through DateUtils; a later change to birthDate does not refresh it, and a
        // null result is recomputed on every call.
        if(age == null){
            age = DateUtils.getAgeInYears(birthDate);
        }

        return age;
    }
}
