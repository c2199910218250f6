/*
 * Gson target for one drink in the API's JSON. Gson fills each field whose name matches a JSON
 * key, so these names must keep the keys' exact spelling, and any key the answer lacks stays null.
 * The getters hand the fields back unchanged under shorter names. Ingredient n pairs with measure
 * n, for n from 1 to 15.
 */
package models;

/**
 * One drink of the drink API's JSON as Gson reads it; the fields carry the API's names, and a
 * filter answer fills only id, name and thumb.
 */
public class DrinkItem {
    /**
     * The drink's id. The adapters copy it into Cocktail's id, and the lists store it as _id.
     */
    private String idDrink;
    private String strDrink;
    private String strDrinkThumb;
    /**
     * Stays null whenever the JSON lacks the key.
     */
    private String strInstructions;
    private String strAlcoholic;
    /**
     * Fifteen numbered ingredient slots. Any slot may be null when its key is absent or null in
     * the JSON, so readers must expect null in any of them.
     */
    private String strIngredient1;
    private String strIngredient2;
    private String strIngredient3;
    private String strIngredient4;
    private String strIngredient5;
    private String strIngredient6;
    private String strIngredient7;
    private String strIngredient8;
    private String strIngredient9;
    private String strIngredient10;
    private String strIngredient11;
    private String strIngredient12;
    private String strIngredient13;
    private String strIngredient14;
    private String strIngredient15;
    /**
     * Measure n goes with ingredient n by number alone. Nothing here links whether a measure is
     * null to whether its ingredient is.
     */
    private String strMeasure1;
    private String strMeasure2;
    private String strMeasure3;
    private String strMeasure4;
    private String strMeasure5;
    private String strMeasure6;
    private String strMeasure7;
    private String strMeasure8;
    private String strMeasure9;
    private String strMeasure10;
    private String strMeasure11;
    private String strMeasure12;
    private String strMeasure13;
    private String strMeasure14;
    private String strMeasure15;

    /**
     * Example: from {idDrink:'1',strDrink:'A'}, Gson sets idDrink and strDrink, so getId returns
     * "1" and getThumb returns null.
     */
    public String getId() {
        return idDrink;
    }

    public String getName() {
        return strDrink;
    }

    public String getThumb() {
        return strDrinkThumb;
    }

    public String getInstructions() {
        return strInstructions;
    }

    public String getAlcoholic() {
        return strAlcoholic;
    }

    /**
     * Each getter only returns its field, with no trimming or null check.
     */
    public String getIngredient1() {
        return strIngredient1;
    }

    public String getIngredient2() {
        return strIngredient2;
    }

    public String getIngredient3() {
        return strIngredient3;
    }

    public String getIngredient4() {
        return strIngredient4;
    }

    public String getIngredient5() {
        return strIngredient5;
    }

    public String getIngredient6() {
        return strIngredient6;
    }

    public String getIngredient7() {
        return strIngredient7;
    }

    public String getIngredient8() {
        return strIngredient8;
    }

    public String getIngredient9() {
        return strIngredient9;
    }

    public String getIngredient10() {
        return strIngredient10;
    }

    public String getIngredient11() {
        return strIngredient11;
    }

    public String getIngredient12() {
        return strIngredient12;
    }

    public String getIngredient13() {
        return strIngredient13;
    }

    public String getIngredient14() {
        return strIngredient14;
    }

    public String getIngredient15() {
        return strIngredient15;
    }

    public String getMeasure1() {
        return strMeasure1;
    }

    public String getMeasure2() {
        return strMeasure2;
    }

    public String getMeasure3() {
        return strMeasure3;
    }

    public String getMeasure4() {
        return strMeasure4;
    }

    public String getMeasure5() {
        return strMeasure5;
    }

    public String getMeasure6() {
        return strMeasure6;
    }

    public String getMeasure7() {
        return strMeasure7;
    }

    public String getMeasure8() {
        return strMeasure8;
    }

    public String getMeasure9() {
        return strMeasure9;
    }

    public String getMeasure10() {
        return strMeasure10;
    }

    public String getMeasure11() {
        return strMeasure11;
    }

    public String getMeasure12() {
        return strMeasure12;
    }

    public String getMeasure13() {
        return strMeasure13;
    }

    public String getMeasure14() {
        return strMeasure14;
    }

    public String getMeasure15() {
        return strMeasure15;
    }
}
