/*
 * Converts sizes between bytes, kilobytes and megabytes using a factor of 1024. Each sealed
 * subclass is a singleton for the unit the value is in, and the caller picks the target method;
 * for example, KiloByteUnit.toMegaBytes(2048) gives 2.0. Every result is a Float, so large values
 * are rounded.
 */
package app.units

sealed class SizeUnit {
    abstract fun toBytes(value: Int): Float
    abstract fun toBytes(value: Long): Float

    abstract fun toMegaBytes(value: Int): Float
    abstract fun toMegaBytes(value: Long): Float

    abstract fun toKiloBytes(value: Int): Float
    abstract fun toKiloBytes(value: Long): Float


    object ByteUnit : SizeUnit() {
        override fun toBytes(value: Int): Float {
            return value.toFloat()
        }

        override fun toBytes(value: Long): Float {
            return value.toFloat()
        }

        override fun toKiloBytes(value: Int): Float {
            // Dividing by a Float literal forces float division: 1536 / 1024f gives 1.5, where
            // integer division would give 1.
            return value / 1024f
        }

        override fun toKiloBytes(value: Long): Float {
            return value / 1024f
        }

        override fun toMegaBytes(value: Int): Float {
            return value / 1024f / 1024f
        }

        override fun toMegaBytes(value: Long): Float {
            // The Long becomes a Float before dividing, so counts above 2^24 are rounded; 5000000
            // bytes gives about 4.77.
            return value / 1024f / 1024f
        }
    }

    /**
     * 千字节
     */
    object KiloByteUnit : SizeUnit() {
        override fun toBytes(value: Int): Float {
            return value * 1024f
        }

        override fun toBytes(value: Long): Float {
            return value * 1024f
        }

        override fun toKiloBytes(value: Int): Float {
            return value.toFloat()
        }

        override fun toKiloBytes(value: Long): Float {
            return value.toFloat()
        }

        override fun toMegaBytes(value: Int): Float {
            return value / 1024f
        }

        override fun toMegaBytes(value: Long): Float {
            return value / 1024f
        }
    }

    object MegaByteUnit : SizeUnit() {
        override fun toBytes(value: Int): Float {
            // The Float product cannot wrap like an Int: 4096 MB gives 4294967296 bytes.
            return value * 1024f * 1024F
        }

        override fun toBytes(value: Long): Float {
            return value * 1024f * 1024F
        }

        override fun toKiloBytes(value: Int): Float {
            return value * 1024f
        }

        override fun toKiloBytes(value: Long): Float {
            return value * 1024f
        }

        override fun toMegaBytes(value: Int): Float {
            return value.toFloat()
        }

        override fun toMegaBytes(value: Long): Float {
            return value.toFloat()
        }

    }
}
