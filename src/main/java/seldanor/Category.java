/*
 * Plain holder for one category row, made of a numeric id and a name, with getters, setters and a
 * toString that prints both.
 */
package seldanor;

public class Category {
    private long Category_ID;   // stores the field     Category_ID in database.
    private String CategoryName; // stores the field     CategoryName in database.


    /**
     * Leaves the id at 0 and the name null until the setters run.
     */
    public Category() {

    }
    public Category(long category_ID, String categoryName)
    {
        Category_ID=category_ID;
        CategoryName=categoryName;
    }

    @Override
    public String toString() {
        // The name is printed in single quotes, for example Category{Category_ID=3,
        // CategoryName='x'}.
        return "Category{" +
                "Category_ID=" + Category_ID +
                ", CategoryName='" + CategoryName + '\'' +
                '}';
    }

    public long getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(long category_ID) {
        Category_ID = category_ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
