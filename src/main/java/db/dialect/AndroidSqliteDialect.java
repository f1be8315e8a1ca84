/*
 * Configures SQL generation and result handling for SQLite on Android as a SqlDialect subclass.
 * LIMIT and OFFSET go through the base class helpers, names are quoted with backticks, and result
 * rows are mapped by EntityMapper for the requested class. normalizeType remaps only DATE-kind
 * types. The remaining overrides report fixed capabilities, and close does nothing.
 */
package db.dialect;

import java.sql.SQLException;

import mapping.EntityMapper;

import sql.SqlNode;
import sql.SqlType;

import sqltypes.DateType;
import sqltypes.DefaultType;
import sqltypes.TimeType;
import sqltypes.TimestampFactory;
import sqltypes.TimestampType;

import connection.DbConnection;

import cursor.ResultCursor;

public class AndroidSqliteDialect extends SqlDialect {
    @Override
    public void appendLimit(StringBuilder sb, SqlNode node, int limit) {
        appendLimitValue(sb, node, limit);
    }

    @Override
    public void appendOffset(StringBuilder sb, SqlNode node, int offset) {
        appendOffsetValue(sb, node, offset);
    }

    @Override
    public <T> ResultCursor<T> openCursor(DbConnection connection, Class<T> type) throws SQLException {
        return EntityMapper.forClass(connection, type);
    }

    @Override
    public SqlType normalizeType(SqlType type, SqlNode node) {
        // A null type is returned unchanged instead of being switched on.
        if (type == null) {
            return type;
        }
        // Only types whose data type is DATE are remapped; every other type is returned as given.
        switch (type.getDataType()) {
            case DATE: {
                if (type instanceof TimestampType) {
                    return TimestampFactory.getSingleton();
                }
                // A DateType is mapped to the TimeType singleton, not kept as a date type.
                if (type instanceof DateType) {
                    return TimeType.getSingleton();
                }
                // Any other DATE-kind type falls back to the DefaultType singleton.
                return DefaultType.getSingleton();
            }
            default:
                return type;
        }
    }

    @Override
    public void appendQuoted(StringBuilder sb, String name) {
        sb.append('`').append(name).append('`');
    }

    @Override
    public boolean supportsSchema(String databaseName, String tableName) {
        // Returns true whatever database and table names are given.
        return true;
    }

    @Override
    public boolean isAutoCommit() {
        return false;
    }

    @Override
    public boolean supportsReturning() {
        return true;
    }

    @Override
    public String getDialectName() {
        return "Android SQLite";
    }

    @Override
    public String getCatalog() {
        // No catalog name is reported for this dialect.
        return null;
    }

    @Override
    public void close() {

    }
}
