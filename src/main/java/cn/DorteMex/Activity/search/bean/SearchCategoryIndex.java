/*
 * Serializable bean for one search-index category, holding a display name, subtitle, item list and
 * index letter, and ordered by that letter so lists of categories can be sorted.
 */
package cn.DorteMex.Activity.search.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class SearchCategoryIndex implements Comparable<SearchCategoryIndex>, java.io.Serializable {

    private String name;
    private String subtitle;
    private List<CategoryIndexItem> items;
    private String letter;

    public SearchCategoryIndex() {
    }

    @Override  
    public int compareTo(@NonNull SearchCategoryIndex another) {
        // Uses plain String comparison of the letters, so "A" sorts before "B" and uppercase
        // before lowercase ("Z" before "a"); both letters must be non-null or this throws
        // NullPointerException.
        return this.letter.compareTo(another.getLetter());
    }  
    public String getSubtitle() {
        return subtitle;
    }

    public List<CategoryIndexItem>  getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * The index letter, under the name the letter-indexed filter lists read it by.
     */
    public String getPinyin() {
        return letter;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItems(List<CategoryIndexItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Leaves letter null, so setLetter must be called before this instance is sorted.
     */
    public SearchCategoryIndex(String name, String subtitle, List<CategoryIndexItem> items) {
        this.name = name;
        this.subtitle = subtitle;
        this.items = items;
    }
    /**
     * Leaves subtitle and items null.
     */
    public SearchCategoryIndex(String name, String letter) {
        this.name = name;
        this.letter = letter;

    }

}
