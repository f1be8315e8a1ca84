/*
 * Response model carrying a list of products, each reduced to an id and a name held as Strings.
 */
package cn.DorteMex.domain.store.bean;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ProductListData extends BaseBean {

    private List<ProductSimple> Products;

    public List<ProductSimple> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductSimple> products) {
        Products = products;
    }

    /**
     * Declared as an inner class, not static, so each instance is tied to an enclosing
     * ProductListData.
     */
    public class ProductSimple implements Serializable {
        String Pid;
        String Name;

        public String getName() {
            return Name;
        }

        public String getPid() {
            return Pid;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPid(String pid) {
            Pid = pid;
        }
    }


}
