package com.capstone.nik.mixology.Model;

/**
 * One ingredient of a drink with its measure, which may be null.
 */
public class Measures {
    private String ingredient;
    private String measure;

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    /**
     * May be null; IngredientsAdapter then shows an empty measure.
     */
    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }
}
