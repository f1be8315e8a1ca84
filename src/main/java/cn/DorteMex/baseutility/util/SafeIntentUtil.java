/*
 * Wraps an Intent so that reading its extras does not throw an Exception to the caller. Each
 * overridden getter forwards to the wrapped Intent inside a try block. On any exception it prints
 * the stack trace and returns the caller's default or null. wrap is the entry point and returns
 * the proxy typed as a plain Intent. Only the extra getters, getExtras and hasExtra overridden
 * here forward. Any other Intent method runs on the proxy's own state, which starts as an empty
 * Intent.
 */
package cn.dortemex.baseutility.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SafeIntentUtil {
    static final String TAG = "SafeIntentUtil";

    /**
     * wrap(null) is accepted. Each getter then hits a NullPointerException inside its try block
     * and returns its default, so a null intent reads as one with no extras.
     */
    public static Intent wrap(Intent intent) {
        return new IntentProxy(intent);
    }

    /**
     * 包装Intent，读取extra出错时返回默认值
     */
    static class IntentProxy extends Intent {
        /**
         * The only link to the real Intent. Nothing in the proxy copies its action, data or extras
         * into the proxy itself.
         */
        private Intent mInnerIntent = null;

        /**
         * Intent's no-argument constructor runs implicitly, so the proxy's own inherited fields
         * stay empty.
         */
        public IntentProxy(Intent innerIntent) {
            mInnerIntent = innerIntent;
        }


        @Override
        public boolean[] getBooleanArrayExtra(String name) {
            // Array getters start from null, so a failed read and an absent key both return null
            // and cannot be told apart.
            boolean[] ret = null;
            try {
                ret = mInnerIntent.getBooleanArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public boolean getBooleanExtra(String name, boolean ret) {
            // The caller's default is also passed to the inner call. The result is therefore that
            // default both when the key is missing and when the read throws.
            boolean reb = ret;
            try {
                reb = mInnerIntent.getBooleanExtra(name, reb);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return reb;
        }


        @Override
        public Bundle getBundleExtra(String name) {
            // The Bundle returned is the inner intent's own and is not wrapped, so reads made on
            // it are not covered by this class.
            Bundle ret = null;
            try {
                ret = mInnerIntent.getBundleExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public byte[] getByteArrayExtra(String name) {
            byte[] ret = null;
            try {
                ret = mInnerIntent.getByteArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public byte getByteExtra(String name, byte defaultValue) {
            // Follows getBooleanExtra: defaultValue comes back for a missing key and for a read
            // that throws.
            byte ret = defaultValue;
            try {
                ret = mInnerIntent.getByteExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public char[] getCharArrayExtra(String name) {
            char[] ret = null;
            try {
                ret = mInnerIntent.getCharArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public char getCharExtra(String name, char defaultValue) {
            // The inner intent supplies defaultValue when name is absent, and the local copy
            // supplies it when the call throws.
            char ret = defaultValue;
            try {
                ret = mInnerIntent.getCharExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }


        @Override
        public CharSequence[] getCharSequenceArrayExtra(String name) {
            CharSequence[] ret = null;
            try {
                ret = mInnerIntent.getCharSequenceArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public ArrayList<CharSequence> getCharSequenceArrayListExtra(
                String name) {
            ArrayList<CharSequence> ret = null;
            try {
                ret = mInnerIntent.getCharSequenceArrayListExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }


        @Override
        public CharSequence getCharSequenceExtra(String name) {
            // Null stands for an absent key, a failed read or a stored null alike.
            CharSequence ret = null;
            try {
                ret = mInnerIntent.getCharSequenceExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public double[] getDoubleArrayExtra(String name) {
            double[] ret = null;
            try {
                ret = mInnerIntent.getDoubleArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public double getDoubleExtra(String name, double defaultValue) {
            // Worked case: getDoubleExtra("ratio", 1.5) prints the trace and returns 1.5 when the
            // inner read throws.
            double ret = defaultValue;
            try {
                ret = mInnerIntent.getDoubleExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public Bundle getExtras() {
            // A null here may mean there are no extras at all or that reading them failed. Callers
            // that go on to query the Bundle must check for null.
            Bundle ret = null;
            try {
                ret = mInnerIntent.getExtras();
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public float[] getFloatArrayExtra(String name) {
            float[] ret = null;
            try {
                ret = mInnerIntent.getFloatArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public float getFloatExtra(String name, float defaultValue) {
            float ret = defaultValue;
            try {
                ret = mInnerIntent.getFloatExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }


        @Override
        public int[] getIntArrayExtra(String name) {
            int[] ret = null;
            try {
                ret = mInnerIntent.getIntArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public int getIntExtra(String name, int defaultValue) {
            // getIntExtra("count", -1) gives -1 both for a missing key and for a read that throws.
            int ret = defaultValue;
            try {
                ret = mInnerIntent.getIntExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public ArrayList<Integer> getIntegerArrayListExtra(String name) {
            // As with the array getters, failure yields null rather than an empty list.
            ArrayList<Integer> ret = null;
            try {
                ret = mInnerIntent.getIntegerArrayListExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public long[] getLongArrayExtra(String name) {
            long[] ret = null;
            try {
                ret = mInnerIntent.getLongArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public long getLongExtra(String name, long defaultValue) {
            long ret = defaultValue;
            try {
                ret = mInnerIntent.getLongExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }


        @Override
        public Parcelable[] getParcelableArrayExtra(String name) {
            Parcelable[] ret = null;
            try {
                ret = mInnerIntent.getParcelableArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(
                String name) {
            // With erasure, no element check happens here. A list holding another Parcelable type
            // only fails with ClassCastException when the caller reads an element, outside this
            // try block.
            ArrayList<T> ret = null;
            try {
                ret = mInnerIntent.getParcelableArrayListExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public <T extends Parcelable> T getParcelableExtra(String name) {
            // T is erased to Parcelable inside this method, so the cast to the caller's type
            // happens at the call site. A ClassCastException from a mismatched extra is therefore
            // not caught here.
            T ret = null;
            try {
                ret = mInnerIntent.getParcelableExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }


        @Override
        public Serializable getSerializableExtra(String name) {
            // Like the other object getters, null covers a missing key, a failed read and a stored
            // null.
            Serializable ret = null;
            try {
                ret = mInnerIntent.getSerializableExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public short[] getShortArrayExtra(String name) {
            short[] ret = null;
            try {
                ret = mInnerIntent.getShortArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public short getShortExtra(String name, short defaultValue) {
            // The local copy keeps defaultValue, so a short extra that cannot be read gives the
            // caller's value.
            short ret = defaultValue;
            try {
                ret = mInnerIntent.getShortExtra(name, ret);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }



        @Override
        public String[] getStringArrayExtra(String name) {
            String[] ret = null;
            try {
                ret = mInnerIntent.getStringArrayExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public ArrayList<String> getStringArrayListExtra(String name) {
            ArrayList<String> ret = null;
            try {
                ret = mInnerIntent.getStringArrayListExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public String getStringExtra(String name) {
            // Failure returns null rather than an empty string, so callers still need a null
            // check.
            String ret = null;
            try {
                ret = mInnerIntent.getStringExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

        @Override
        public boolean hasExtra(String name) {
            // Returns false on failure, so a key that is present but cannot be read reports as
            // absent. A later getter for that key would return its default anyway.
            boolean ret = false;
            try {
                ret = mInnerIntent.hasExtra(name);
            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return ret;
        }

    }
}
