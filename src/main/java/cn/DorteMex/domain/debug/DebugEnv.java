/*
 * Persists one integer environment index as a row of an xUtils-mapped SQLite table keyed by an
 * integer id; callers read and change it only through the plain getters and setters.
 */
package cn.DorteMex.domain.debug;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "cn_DorteMex_domain_debugEnv")
public class DebugEnv implements Serializable {
    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;
    @Column(name = "envIndex")
    private int envIndex;

    public int getEnvIndex() {
        return envIndex;
    }

    public int getId() {
        return id;
    }

    public void setEnvIndex(int envIndex) {
        this.envIndex = envIndex;
    }

    public void setId(int id) {
        this.id = id;
    }

}
