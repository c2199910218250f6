/*
 * Drink value carried between screens: three strings with getters and setters. writeToParcel packs
 * them into a Parcel and CREATOR rebuilds them, so a Cocktail can travel as an intent extra.
 */
package com.capstone.nik.mixology.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A drink as the lists store it: id, name and thumbnail; parcelable so intents can carry it.
 */
public class Cocktail implements Parcelable {

    public static final Creator<Cocktail> CREATOR = new Creator<Cocktail>() {
        @Override
        public Cocktail createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel wrote them: id, then name, then thumb.
            // Reordering either side swaps the fields.
            Cocktail cocktail = new Cocktail();
            cocktail.id = in.readString();
            cocktail.name = in.readString();
            cocktail.thumb = in.readString();
            return cocktail;
        }

        @Override
        public Cocktail[] newArray(int size) {
            return new Cocktail[size];
        }
    };

    private String id;
    private String name;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors inside, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(thumb);
    }
}
