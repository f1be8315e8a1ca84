/*
 * Holds a record made of an int code and two ProductInfo values, and lets it be sent through
 * Android Parcels. Each ProductInfo carries four strings and an inner Img type that holds a list
 * of strings. The write and read paths mirror each other. ProductInfoAll writes its code and then
 * hands each ProductInfo to that object's own writeToParcel. The protected Parcel constructors,
 * reached through each CREATOR, read the values back in the same order.
 */
package cn.DorteMex.Activity.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductInfoAll implements Parcelable {
    /**
     * Code is written first and read first, so it must keep that position in both writeToParcel
     * and the Parcel constructor.
     */
    private int Code;
    private ProductInfo Product;
    private ProductInfo data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public ProductInfo getProduct() {
        return Product;
    }

    public void setProduct(ProductInfo product) {
        Product = product;
    }

    public ProductInfo getData() {
        return data;
    }

    public void setData(ProductInfo data) {
        this.data = data;
    }

    public ProductInfoAll() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order Code, Product, data must match the read order in the Parcel constructor,
        // because Parcel reads are positional. Swapping any pair would hand the wrong bytes to
        // every later read. A null Product or data is written as a null marker and read back as
        // null.
        dest.writeInt(this.Code);
        dest.writeParcelable(this.Product, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected ProductInfoAll(Parcel in) {
        this.Code = in.readInt();
        // Passing the ProductInfo class loader lets readParcelable resolve the nested class name
        // that writeParcelable stored.
        this.Product = in.readParcelable(ProductInfo.class.getClassLoader());
        this.data = in.readParcelable(ProductInfo.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<ProductInfoAll> CREATOR = new Parcelable.Creator<ProductInfoAll>() {
        @Override
        public ProductInfoAll createFromParcel(Parcel source) {
            return new ProductInfoAll(source);
        }

        @Override
        public ProductInfoAll[] newArray(int size) {
            return new ProductInfoAll[size];
        }
    };

    /**
     * ProductInfo is a static nested class, so instances do not hold a reference to an enclosing
     * ProductInfoAll.
     */
    public static class ProductInfo implements Parcelable{
        private String DisplayName;
        private String Image;
        private String Price;
        private String Pid;

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getPid() {
            return Pid;
        }

        public void setPid(String pid) {
            Pid = pid;
        }

        public ProductInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings go out in a fixed order. writeString accepts null and readString
            // returns it, so a ProductInfo with only Pid set comes back as three nulls followed by
            // that Pid.
            dest.writeString(this.DisplayName);
            dest.writeString(this.Image);
            dest.writeString(this.Price);
            dest.writeString(this.Pid);
        }

        protected ProductInfo(Parcel in) {
            this.DisplayName = in.readString();
            this.Image = in.readString();
            this.Price = in.readString();
            this.Pid = in.readString();
        }
        /**
         * CREATOR here is a static field. Android's Parcelable lookup
         * searches for a static CREATOR field.
         */
        public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
            @Override
            public ProductInfo createFromParcel(Parcel source) {
                return new ProductInfo(source);
            }
            @Override
            public ProductInfo[] newArray(int size) {
                return new ProductInfo[size];
            }
        };

        /**
         * Img is an inner class rather than a static nested one. Code outside ProductInfo must
         * therefore create it through an existing instance, as in info.new Img(). ProductInfo's
         * own writeToParcel does not write any Img.
         */
        public class Img implements Parcelable{
            private List<String> ImageUrls;

            public List<String> getImageUrls() {
                return ImageUrls;
            }

            public void setImageUrls(List<String> imageUrls) {
                ImageUrls = imageUrls;
            }

            public Img() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeStringList stores the list size and then each string. createStringArrayList
                // rebuilds the data as a new ArrayList, and a null list comes back as null.
                dest.writeStringList(this.ImageUrls);
            }

            protected Img(Parcel in) {
                this.ImageUrls = in.createStringArrayList();
            }
            /**
             * Each Img created here is bound to the same enclosing ProductInfo as the Img that
             * owns this CREATOR.
             */
            public final Parcelable.Creator<Img> CREATOR = new Parcelable.Creator<Img>() {
                @Override
                public Img createFromParcel(Parcel source) {
                    return new Img(source);
                }
                @Override
                public Img[] newArray(int size) {
                    return new Img[size];
                }
            };
        }
    }
}
