package com.telriren.android.device.probe;

import com.telriren.android.device.annotation.ValueAnnotation;
import com.telriren.android.async.executor.task.Invocable;
import com.telriren.android.shell.common.ErrorReporter;
import com.telriren.android.shell.common.HelperJNI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PropertyBag implements Serializable {
	
	@ValueAnnotation(value = 0)
	public Value valueAt0;
	private Value rawValue() {
		return valueAt0;
	}

	@ValueAnnotation(value = 1)
	public Value type;
	private Value getType() {
		return type;
	}

	@ValueAnnotation(value = 3)
	public Value errorMessage;
	private Value getErrorMessage() {
		return errorMessage;
	}

	@ValueAnnotation(value = 4)
	public Value valid;
	private Value getValid() {
		return valid;
	}

	@ValueAnnotation(value = 5)
	public Value valueAt5;
	private Value getValueAt5() {
		return valueAt5;
	}
	@ValueAnnotation(value = 6)
	public Value valueAt6;
	private Value getValueAt6() {
		return valueAt6;
	}
	@ValueAnnotation(value = 7)
	public Value valueAt7;
	private Value getValueAt7() {
		return valueAt7;
	}
	@ValueAnnotation(value = 8)
	public Value valueAt8;
	private Value getValueAt8() {
		return valueAt8;
	}

	@ValueAnnotation(value = 10)
	public Value valueAt10;
	private Value getValueAt10() {
		return valueAt10;
	}
	@ValueAnnotation(value = 11)
	public Value valueAt11;
	private Value getValueAt11() {
		return valueAt11;
	}
	@ValueAnnotation(value = 12)
	public Value valueAt12;
	private Value getValueAt12() {
		return valueAt12;
	}
	@ValueAnnotation(value = 13)
	public Value valueAt13;
	private Value getValueAt13() {
		return valueAt13;
	}
	@ValueAnnotation(value = 14)
	public Value valueAt14;
	private Value getValueAt14() {
		return valueAt14;
	}
	@ValueAnnotation(value = 20)
	public Value valueAt20;
	private Value getValueAt20() {
		return valueAt20;
	}
	@ValueAnnotation(value = 21)
	public Value valueAt21;
	private Value getValueAt21() {
		return valueAt21;
	}
	@ValueAnnotation(value = 22)
	public Value valueAt22;
	private Value getValueAt22() {
		return valueAt22;
	}
	@ValueAnnotation(value = 23)
	public Value valueAt23;
	private Value getValueAt23() {
		return valueAt23;
	}
	@ValueAnnotation(value = 24)
	public Value valueAt24;
	private Value getValueAt24() {
		return valueAt24;
	}
	@ValueAnnotation(value = 25)
	public Value valueAt25;
	private Value getValueAt25() {
		return valueAt25;
	}
	@ValueAnnotation(value = 27)
	public Value valueAt27;
	private Value getValueAt27() {
		return valueAt27;
	}
	@ValueAnnotation(value = 28)
	public Value valueAt28;
	private Value getValueAt28() {
		return valueAt28;
	}
	@ValueAnnotation(value = 29)
	public Value valueAt29;
	private Value getValueAt29() {
		return valueAt29;
	}
	@ValueAnnotation(value = 30)
	public Value valueAt30;
	private Value getValueAt30() {
		return valueAt30;
	}
	@ValueAnnotation(value = 32)
	public Value valueAt32;
	private Value getValueAt32() {
		return valueAt32;
	}
	@ValueAnnotation(value = 33)
	public Value valueAt33;
	private Value getValueAt33() {
		return valueAt33;
	}
	@ValueAnnotation(value = 34)
	public Value valueAt34;
	private Value getValueAt34() {
		return valueAt34;
	}
	@ValueAnnotation(value = 35)
	public Value valueAt35;
	private Value getValueAt35() {
		return valueAt35;
	}

	@ValueAnnotation(value = 36)
	public Value valueAt36;
	private Value getValueAt36() {
		return valueAt36;
	}

	@ValueAnnotation(value = 37)
	public Value valueAt37;
	private Value getValueAt37() {
		return valueAt37;
	}
	@ValueAnnotation(value = 38)
	public Value valueAt38;
	private Value getValueAt38() {
		return valueAt38;
	}
	@ValueAnnotation(value = 39)
	public Value valueAt39;
	private Value getValueAt39() {
		return valueAt39;
	}

	@ValueAnnotation(value = 40)
	public Value valueAt40;
	private Value getValueAt40() {
		return valueAt40;
	}
	@ValueAnnotation(value = 41)
	public Value valueAt41;
	private Value getValueAt41() {
		return valueAt41;
	}
	@ValueAnnotation(value = 42)
	public Value valueAt42;
	private Value getValueAt42() {
		return valueAt42;
	}
	@ValueAnnotation(value = 43)
	public Value valueAt43;
	private Value getValueAt43() {
		return valueAt43;
	}
	@ValueAnnotation(value = 44)
	public Value valueAt44;
	private Value getValueAt44() {
		return valueAt44;
	}

	@ValueAnnotation(value = 46)
	public Value valueAt46;
	private Value getValueAt46() {
		return valueAt46;
	}
	@ValueAnnotation(value = 47)
	public Value valueAt47;
	private Value getValueAt47() {
		return valueAt47;
	}
	@ValueAnnotation(value = 48)
	public Value valueAt48;
	private Value getValueAt48() {
		return valueAt48;
	}
	@ValueAnnotation(value = 49)
	public Value valueAt49;
	private Value getValueAt49() {
		return valueAt49;
	}
	@ValueAnnotation(value = 50)
	public Value valueAt50;
	private Value getValueAt50() {
		return valueAt50;
	}
	@ValueAnnotation(value = 51)
	public Value valueAt51;
	private Value getValueAt51() {
		return valueAt51;
	}
	@ValueAnnotation(value = 53)
	public Value valueAt53;
	private Value getValueAt53() {
		return valueAt53;
	}
	@ValueAnnotation(value = 54)
	public Value valueAt54;
	private Value getValueAt54() {
		return valueAt54;
	}
	@ValueAnnotation(value = 55)
	public Value valueAt55;
	private Value getValueAt55() {
		return valueAt55;
	}
	@ValueAnnotation(value = 57)
	public Value valueAt57;
	private Value getValueAt57() {
		return valueAt57;
	}
	@ValueAnnotation(value = 60)
	public Value valueAt60;
	private Value getValueAt60() {
		return valueAt60;
	}
	@ValueAnnotation(value = 61)
	public Value valueAt61;
	private Value getValueAt61() {
		return valueAt61;
	}
	@ValueAnnotation(value = 62)
	public Value valueAt62;
	private Value getValueAt62() {
		return valueAt62;
	}
	@ValueAnnotation(value = 63)
	public Value valueAt63;
	private Value getValueAt63() {
		return valueAt63;
	}
	@ValueAnnotation(value = 64)
	public Value valueAt64;
	private Value getValueAt64() {
		return valueAt64;
	}
	@ValueAnnotation(value = 65)
	public Value valueAt65;
	private Value getValueAt65() {
		return valueAt65;
	}
	@ValueAnnotation(value = 66)
	public Value valueAt66;
	private Value getValueAt66() {
		return valueAt66;
	}
	@ValueAnnotation(value = 68)
	public Value valueAt68;
	private Value getValueAt68() {
		return valueAt68;
	}
	@ValueAnnotation(value = 69)
	public Value valueAt69;
	private Value getValueAt69() {
		return valueAt69;
	}
	@ValueAnnotation(value = 71)
	public Value valueAt71;
	private Value getValueAt71() {
		return valueAt71;
	}
	@ValueAnnotation(value = 72)
	public Value valueAt72;
	private Value getValueAt72() {
		return valueAt72;
	}
	@ValueAnnotation(value = 73)
	public Value valueAt73;
	private Value getValueAt73() {
		return valueAt73;
	}
	@ValueAnnotation(value = 74)
	public Value valueAt74;
	private Value getValueAt74() {
		return valueAt74;
	}
	@ValueAnnotation(value = 75)
	public Value valueAt75;
	private Value getValueAt75() {
		return valueAt75;
	}
	@ValueAnnotation(value = 76)
	public Value valueAt76;
	private Value getValueAt76() {
		return valueAt76;
	}
	@ValueAnnotation(value = 77)
	public Value valueAt77;
	private Value getValueAt77() {
		return valueAt77;
	}
	@ValueAnnotation(value = 78)
	public Value valueAt78;
	private Value getValueAt78() {
		return valueAt78;
	}
	@ValueAnnotation(value = 79)
	public Value valueAt79;
	private Value getValueAt79() {
		return valueAt79;
	}
	@ValueAnnotation(value = 80)
	public Value valueAt80;
	private Value getValueAt80() {
		return valueAt80;
	}
	@ValueAnnotation(value = 82)
	public Value valueAt82;
	private Value getValueAt82() {
		return valueAt82;
	}
	@ValueAnnotation(value = 83)
	public Value valueAt83;
	private Value getValueAt83() {
		return valueAt83;
	}
	@ValueAnnotation(value = 84)
	public Value valueAt84;
	private Value getValueAt84() {
		return valueAt84;
	}
	@ValueAnnotation(value = 85)
	public Value valueAt85;
	private Value getValueAt85() {
		return valueAt85;
	}
	@ValueAnnotation(value = 86)
	public Value valueAt86;
	private Value getValueAt86() {
		return valueAt86;
	}
	@ValueAnnotation(value = 87)
	public Value valueAt87;
	private Value getValueAt87() {
		return valueAt87;
	}
	@ValueAnnotation(value = 88)
	public Value valueAt88;
	private Value getValueAt88() {
		return valueAt88;
	}
	@ValueAnnotation(value = 91)
	public Value valueAt91;
	private Value getValueAt91() {
		return valueAt91;
	}
	@ValueAnnotation(value = 93)
	public Value valueAt93;
	private Value getValueAt93() {
		return valueAt93;
	}
	@ValueAnnotation(value = 96)
	public Value valueAt96;
	private Value getValueAt96() {
		return valueAt96;
	}
	@ValueAnnotation(value = 97)
	public Value valueAt97;
	private Value getValueAt97() {
		return valueAt97;
	}
	@ValueAnnotation(value = 101)
	public Value valueAt101;
	private Value getValueAt101() {
		return valueAt101;
	}
	@ValueAnnotation(value = 102)
	public Value valueAt102;
	private Value getValueAt102() {
		return valueAt102;
	}
	@ValueAnnotation(value = 103)
	public Value valueAt103;
	private Value getValueAt103() {
		return valueAt103;
	}
	@ValueAnnotation(value = 104)
	public Value valueAt104;
	private Value getValueAt104() {
		return valueAt104;
	}
	@ValueAnnotation(value = 106)
	public Value valueAt106;
	private Value getValueAt106() {
		return valueAt106;
	}
	@ValueAnnotation(value = 107)
	public Value valueAt107;
	private Value getValueAt107() {
		return valueAt107;
	}
	@ValueAnnotation(value = 108)
	public Value valueAt108;
	private Value getValueAt108() {
		return valueAt108;
	}
	@ValueAnnotation(value = 110)
	public Value valueAt110;
	private Value getValueAt110() {
		return valueAt110;
	}
	@ValueAnnotation(value = 112)
	public Value valueAt112;
	private Value getValueAt112() {
		return valueAt112;
	}
	@ValueAnnotation(value = 113)
	public Value valueAt113;
	private Value getValueAt113() {
		return valueAt113;
	}
	@ValueAnnotation(value = 114)
	public Value valueAt114;
	private Value getValueAt114() {
		return valueAt114;
	}
	@ValueAnnotation(value = 118)
	public Value valueAt118;
	private Value getValueAt118() {
		return valueAt118;
	}
	@ValueAnnotation(value = 120)
	public Value valueAt120;
	private Value getValueAt120() {
		return valueAt120;
	}
	@ValueAnnotation(value = 121)
	public Value valueAt121;
	private Value getValueAt121() {
		return valueAt121;
	}
	@ValueAnnotation(value = 123)
	public Value valueAt123;
	private Value getValueAt123() {
		return valueAt123;
	}
	@ValueAnnotation(value = 126)
	public Value valueAt126;
	private Value getValueAt126() {
		return valueAt126;
	}
	@ValueAnnotation(value = 127)
	public Value valueAt127;
	private Value getValueAt127() {
		return valueAt127;
	}
	@ValueAnnotation(value = 128)
	public Value valueAt128;
	private Value getValueAt128() {
		return valueAt128;
	}
	@ValueAnnotation(value = 132)
	public Value valueAt132;
	private Value getValueAt132() {
		return valueAt132;
	}
	@ValueAnnotation(value = 134)
	public Value valueAt134;
	private Value getValueAt134() {
		return valueAt134;
	}
	@ValueAnnotation(value = 135)
	public Value valueAt135;
	private Value getValueAt135() {
		return valueAt135;
	}
	@ValueAnnotation(value = 138)
	public Value valueAt138;
	private Value getValueAt138() {
		return valueAt138;
	}
	@ValueAnnotation(value = 145)
	public Value valueAt145;
	private Value getValueAt145() {
		return valueAt145;
	}
	@ValueAnnotation(value = 146)
	public Value valueAt146;
	private Value getValueAt146() {
		return valueAt146;
	}
	@ValueAnnotation(value = 147)
	public Value valueAt147;
	private Value getValueAt147() {
		return valueAt147;
	}
	@ValueAnnotation(value = 148)
	public Value valueAt148;
	private Value getValueAt148() {
		return valueAt148;
	}
	@ValueAnnotation(value = 149)
	public Value valueAt149;
	private Value getValueAt149() {
		return valueAt149;
	}
	@ValueAnnotation(value = 152)
	public Value valueAt152;
	private Value getValueAt152() {
		return valueAt152;
	}
	@ValueAnnotation(value = 200)
	public Value valueAt200;
	private Value getValueAt200() {
		return valueAt200;
	}
	@ValueAnnotation(value = 204)
	public Value valueAt204;
	private Value getValueAt204() {
		return valueAt204;
	}
	@ValueAnnotation(value = 205)
	public Value valueAt205;
	private Value getValueAt205() {
		return valueAt205;
	}
	@ValueAnnotation(value = 207)
	public Value valueAt207;
	private Value getValueAt207() {
		return valueAt207;
	}
	@ValueAnnotation(value = 212)
	public Value valueAt212;
	private Value getValueAt212() {
		return valueAt212;
	}
	@ValueAnnotation(value = 213)
	public Value valueAt213;
	private Value getValueAt213() {
		return valueAt213;
	}
	@ValueAnnotation(value = 214)
	public Value valueAt214;
	private Value getValueAt214() {
		return valueAt214;
	}
	@ValueAnnotation(value = 220)
	public Value valueAt220;
	private Value getValueAt220() {
		return valueAt220;
	}
	@ValueAnnotation(value = 221)
	public Value valueAt221;
	private Value getValueAt221() {
		return valueAt221;
	}
	@ValueAnnotation(value = 222)
	public Value valueAt222;
	private Value getValueAt222() {
		return valueAt222;
	}
	@ValueAnnotation(value = 227)
	public Value valueAt227;
	private Value getValueAt227() {
		return valueAt227;
	}
	@ValueAnnotation(value = 228)
	public Value valueAt228;
	private Value getValueAt228() {
		return valueAt228;
	}
	@ValueAnnotation(value = 229)
	public Value valueAt229;
	private Value getValueAt229() {
		return valueAt229;
	}
	@ValueAnnotation(value = 233)
	public Value valueAt233;
	private Value getValueAt233() {
		return valueAt233;
	}
	@ValueAnnotation(value = 237)
	public Value valueAt237;
	private Value getValueAt237() {
		return valueAt237;
	}
	@ValueAnnotation(value = 239)
	public Value valueAt239;
	private Value getValueAt239() {
		return valueAt239;
	}
	
	public PropertyBag() {
		rawValue();
		getType();
		getErrorMessage();
		getValid();
		getValueAt5();
		getValueAt6();
		getValueAt7();
		getValueAt8();
		getValueAt10();
		getValueAt11();
		getValueAt12();
		getValueAt13();
		getValueAt14();
		getValueAt20();
		getValueAt21();
		getValueAt22();
		getValueAt23();
		getValueAt24();
		getValueAt25();
		getValueAt27();
		getValueAt28();
		getValueAt29();
		getValueAt30();
		getValueAt32();
		getValueAt33();
		getValueAt34();
		getValueAt35();
		getValueAt36();
		getValueAt37();
		getValueAt38();
		getValueAt39();
		getValueAt40();
		getValueAt41();
		getValueAt42();
		getValueAt43();
		getValueAt44();
		getValueAt46();
		getValueAt47();
		getValueAt48();
		getValueAt49();
		getValueAt50();
		getValueAt51();
		getValueAt53();
		getValueAt54();
		getValueAt55();
		getValueAt57();
		getValueAt60();
		getValueAt61();
		getValueAt62();
		getValueAt63();
		getValueAt64();
		getValueAt65();
		getValueAt66();
		getValueAt68();
		getValueAt69();
		getValueAt71();
		getValueAt72();
		getValueAt73();
		getValueAt74();
		getValueAt75();
		getValueAt76();
		getValueAt77();
		getValueAt78();
		getValueAt79();
		getValueAt80();
		getValueAt82();
		getValueAt83();
		getValueAt84();
		getValueAt85();
		getValueAt86();
		getValueAt87();
		getValueAt88();
		getValueAt91();
		getValueAt93();
		getValueAt96();
		getValueAt97();
		getValueAt101();
		getValueAt102();
		getValueAt103();
		getValueAt104();
		getValueAt106();
		getValueAt107();
		getValueAt108();
		getValueAt110();
		getValueAt112();
		getValueAt113();
		getValueAt114();
		getValueAt118();
		getValueAt120();
		getValueAt121();
		getValueAt123();
		getValueAt126();
		getValueAt127();
		getValueAt128();
		getValueAt132();
		getValueAt134();
		getValueAt135();
		getValueAt138();
		getValueAt145();
		getValueAt146();
		getValueAt147();
		getValueAt148();
		getValueAt149();
		getValueAt152();
		getValueAt200();
		getValueAt204();
		getValueAt205();
		getValueAt207();
		getValueAt212();
		getValueAt213();
		getValueAt214();
		getValueAt220();
		getValueAt221();
		getValueAt222();
		getValueAt227();
		getValueAt228();
		getValueAt229();
		getValueAt233();
		getValueAt237();
		getValueAt239();
	}

	public void setValueAt22(Invocable methodToGet) {
		valueAt47 = toValue(methodToGet);
	}

	public void setValueAt64(Invocable methodToGet) {
		valueAt138 = toValue(methodToGet);
	}

	public void loadThreeValues(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 3);
		valueAt42 = toLongValue(values.get(0));
		valueAt43 = toLongValue(values.get(1));
		valueAt44 = toLongValue(values.get(2));
	}

	public void setValueAt6(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 13);
		valueAt20 = values.get(5);
		valueAt21 = values.get(6);
		valueAt22 = values.get(7);
		valueAt23 = values.get(8);
		valueAt24 = values.get(9);
		valueAt25 = values.get(10);
		valueAt27 = values.get(12);
	}

	public void setValueAt38(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 4);
		valueAt72 = toLongValue(values.get(0));
		valueAt73 = values.get(1);
		valueAt74 = values.get(2);
		valueAt237 = values.get(3);
	}

	public void setValueAt55(Invocable methodToGet) {
		valueAt101 = toValue(methodToGet);
	}

	public int setValid(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 3);
		errorMessage = values.get(0);
		valueAt83 = toIntValue(values.get(1));
		valueAt128 = values.get(2);
		return 0;
	}

	public void setValueAt71(Invocable methodToGet) {
		valueAt118 = toValue(methodToGet);
	}

	public void setValueAt85(Invocable methodToGet) {
		valueAt152 = toValue(methodToGet);
	}

	public void setValueAt61(Invocable methodToGet) {
		valueAt106 = toValue(methodToGet);
	}

	public void setValueAt65(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt112 = values.get(0);
		valueAt113 = values.get(1);
	}

	public void setValueAt60(Invocable methodToGet) {
		valueAt103 = toValue(methodToGet);
	}

	public int setValueAt47(Invocable methodToGet) {
		valueAt87 = toValue(methodToGet);
		return 0;
	}

	public void setValueAt14(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt40 = values.get(0);
		valueAt41 = values.get(1);
	}

	public void setValueAt41(Invocable methodToGet) {
		valueAt82 = toValue(methodToGet);
	}

	public void setValueAt93(Invocable methodToGet) {
		valueAt229 = toValue(methodToGet);
	}

	public void setValueAt32(Invocable methodToGet) {
		valueAt57 = toValue(methodToGet);
	}

	public void setValueAt69(Invocable methodToGet) {
		valueAt114 = toValue(methodToGet);
	}

	public void setValueAt83(Invocable methodToGet) {
		valueAt214 = toValue(methodToGet);
	}

	public void setValueAt96(Invocable methodToGet) {
		valueAt233 = toValue(methodToGet);
	}

	public void setValueAt80(Invocable methodToGet) {
		valueAt213 = toValue(methodToGet);
	}

	public void setValueAt53(Invocable methodToGet) {
		valueAt97 = toValue(methodToGet);
	}

	public void setValueAt28(Invocable methodToGet) {
		valueAt55 = toValue(methodToGet);
	}

	public void setValueAt12(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt37 = values.get(0);
		valueAt38 = values.get(1);
	}

	public void setValueAt25(Invocable invocable) {
		valueAt51 = toValue(invocable);
		HelperJNI.invokeNative(11, new Object[]{});
	}

	public void setValueAt49(Invocable methodToGet) {
		valueAt91 = toValue(methodToGet);
	}

	public void setValueAt82(Invocable methodToGet) {
		valueAt145 = toValue(methodToGet);
	}

	public int setRawValue(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt0 = values.get(0);
		type = values.get(1);
		return 0;
	}

	public void setValueAt43(Invocable methodToGet) {
		valueAt84 = toValue(methodToGet);
	}

	public void setValueAt84(Invocable methodToGet) {
		valueAt220 = toValue(methodToGet);
	}

	public void setValueAt76(Invocable methodToGet) {
		valueAt132 = toValue(methodToGet);
	}

	public void setValueAt33(Invocable methodToGet) {
		valueAt60 = toValue(methodToGet);
	}

	public void setValueAt13(Invocable methodToGet) {
		valueAt39 = toValue(methodToGet);
	}

	public void setValueAt46(Invocable methodToGet) {
		valueAt86 = toValue(methodToGet);
	}

	public void setErrorMessage(Invocable methodToGet) {
		valueAt149 = toValue(methodToGet);
	}

	public void setValueAt34(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 3);
		valueAt61 = values.get(0);
		valueAt62 = values.get(1);
		valueAt63 = toIntValue(values.get(2));
	}

	public void setValueAt77(Invocable methodToGet) {
		valueAt135 = toValue(methodToGet);
	}

	public void setValueAt75(Invocable methodToGet) {
		valueAt127 = toValue(methodToGet);
	}

	public void setValueAt27(Invocable methodToGet) {
		valueAt54 = toValue(methodToGet);
	}

	public void setValueAt87(Invocable methodToGet) {
		valueAt104 = toValue(methodToGet);
	}

	public void setValueAt39(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt75 = toLongValue(values.get(0));
		valueAt76 = toLongValue(values.get(1));
	}

	public void setValueAt57(Invocable methodToGet) {
		valueAt102 = toValue(methodToGet);
	}

	public void setValueAt51(Invocable methodToGet) {
		valueAt96 = toValue(methodToGet);
	}

	public void setValueAt36(Invocable methodToGet) {
		valueAt71 = toValue(methodToGet);
	}

	public void setValueAt88(Invocable methodToGet) {
		valueAt227 = toValue(methodToGet);
	}

	public void setValueAt91(Invocable methodToGet) {
		valueAt228 = toValue(methodToGet);
	}

	public void setValueAt73(Invocable methodToGet) {
		valueAt123 = toValue(methodToGet);
	}

	public void setValueAt8(Invocable methodToGet) {
		valueAt34 = toValue(methodToGet);
	}

	public void setValueAt30(Invocable methodToGet) {
		valueAt53 = toValue(methodToGet);
	}

	public void setValueAt63(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt108 = values.get(0);
		valueAt221 = values.get(1);
	}

	public void setValueAt40(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt77 = toLongValue(values.get(0));
		valueAt78 = toLongValue(values.get(1));
	}

	public void setValueAt35(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 4);
		valueAt65 = toIntValue(values.get(0));
		valueAt64 = values.get(1);
		valueAt66 = toIntValue(values.get(2));
		valueAt239 = toIntValue(values.get(3));
	}

	public void setValueAt74(Invocable methodToGet) {
		valueAt126 = toValue(methodToGet);
	}

	public void setValueAt62(Invocable methodToGet) {
		valueAt107 = toValue(methodToGet);
	}

	public void setValueAt24(Invocable methodToGet) {
		valueAt50 = toValue(methodToGet);
	}

	public void setValueAt11(Invocable methodToGet) {
		valueAt36 = toValue(methodToGet);
	}

	public void setValueAt37(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 7);
		valueAt68 = values.get(1);
		valueAt69 = values.get(2);
		valueAt79 = values.get(4);
		valueAt80 = values.get(5);
		valueAt222 = values.get(6);
	}

	public void setValueAt50(Invocable methodToGet) {
		valueAt93 = toValue(methodToGet);
	}

	public void setType(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt147 = values.get(0);
		valueAt148 = values.get(1);
	}

	public void setValueAt5(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 12);
		valid = toIntValue(values.get(0));
		valueAt5 = values.get(1);
		valueAt6 = values.get(2);
		valueAt7 = values.get(3);
		valueAt8 = values.get(4);
		valueAt10 = values.get(6);
		valueAt11 = values.get(7);
		valueAt12 = values.get(8);
		valueAt13 = values.get(9);
		valueAt14 = values.get(10);
		valueAt110 = values.get(11);
	}

	public void setValueAt72(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 2);
		valueAt120 = values.get(0);
		valueAt121 = values.get(1);
	}

	public void setValueAt23(Invocable methodToGet) {
		valueAt49 = toValue(methodToGet);
	}

	public void setValueAt7(Invocable methodToGet) {
		Map<Integer, Value> values = splitValues(methodToGet, 5);
		valueAt28 = values.get(0);
		valueAt29 = values.get(1);
		valueAt30 = values.get(2);
		valueAt32 = toIntValue(values.get(3));
		valueAt33 = toIntValue(values.get(4));
	}

	public void setValueAt48(Invocable methodToGet) {
		valueAt200 = toValue(methodToGet);
	}

	public void setValueAt44(Invocable methodToGet) {
		valueAt85 = toValue(methodToGet);
	}

	public void setValueAt68(Invocable methodToGet) {
		valueAt146 = toValue(methodToGet);
	}

	public void setValueAt54(Invocable methodToGet) {
		valueAt204 = toValue(methodToGet);
	}

	public void setValueAt66(Invocable methodToGet) {
		valueAt134 = toValue(methodToGet);
	}

	public void setValueAt79(Invocable methodToGet) {
		valueAt212 = toValue(methodToGet);
	}

	public void setValueAt10(Invocable methodToGet) {
		valueAt35 = toValue(methodToGet);
	}

	public void setValueAt42(Invocable methodToGet) {
		valueAt48 = toValue(methodToGet);
	}

	public void setValueAt78(Invocable methodToGet) {
		valueAt207 = toValue(methodToGet);
	}

	public void setValueAt21(Invocable methodToGet) {
		valueAt46 = toValue(methodToGet);
	}

	public void setValueAt29(Invocable methodToGet) {
		valueAt88 = toValue(methodToGet);
	}

	public void setValueAt86(Invocable methodToGet) {
		valueAt205 = toValue(methodToGet);
	}

	private Value toLongValue(Value value) {
		Value ret = new Value();
		ret.errorMessage = value.errorMessage;
		ret.valid = value.valid;
		ret.type = 4;

		try {
			ret.raw = Long.parseLong((String) value.raw);
		} catch (Throwable e) {
			ret.raw = -1l;
		}

		return ret;
	}

	private Value toIntValue(Value value) {
		Value ret = new Value();
		ret.errorMessage = value.errorMessage;
		ret.valid = value.valid;
		ret.type = 3;

		try {
			ret.raw = Integer.parseInt((String) value.raw);
		} catch (Throwable e) {
			ret.raw = -1;
		}

		return ret;
	}


	// Hex-decodes the input, then undoes a chained XOR keyed by the offset
	private static String decodeString(String encoded, int offset) {
		try {
			String structString = "";
			String okString = "";
			byte[] bytes = new byte[encoded.length() / 2];
			char[] chars = encoded.toCharArray();
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) ((structString.indexOf(chars[i * 2]) << 4) | structString.indexOf(chars[i * 2 + 1]));
			}
			int start = offset ^ 0x3A;
			bytes[0] = (byte) (bytes[0] ^ 0x24);
			for (int i = 1; i < bytes.length; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ start);
			}
			return new String(bytes, okString);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private Map<Integer, Value> splitValues(Invocable invocable, int count) {
		Map<Integer, Value> ret = new HashMap<Integer, Value>();

		// initialize them with type 2, not valid
		for (int i = 0; i < count; ++i) {
			Value v = new Value();
			v.valid = false;
			v.type = 2;
			ret.put(i, v);
		}

		try {
			String toParse = (String) invocable.execute();
			String[] splits = toParse.split(decodeString("", 61), -2);
			if (splits.length != count)
				return ret;

			for (int i = 0; i < count; ++i) {
				Value v = ret.get(i);
				v.raw = splits[i];
				v.valid = true;
			}

		} catch (Throwable e) {
			for (int i = 0; i < count; ++i) {
				Value v = ret.get(i);
				v.valid = false;
				v.errorMessage = ErrorReporter.toJson(e).toString();
				ret.put(i, v);
			}
		}
		return ret;
	}

	private Value toValue(Invocable invocable) {
		Value ret = new Value();
		try {
			ret.raw = invocable.execute();
			ret.valid = true;

			if (ret.raw instanceof Boolean)
				ret.type = 1;
			else if (ret.raw instanceof Integer)
				ret.type = 3;
			else if (ret.raw instanceof Long)
				ret.type = 4;
			else
				ret.type = 2;
		} catch (Throwable e) {
			ret.valid = false;
			ret.errorMessage = ErrorReporter.toJson(e).toString();
		}
		return ret;
	}

	static public class Value implements Serializable {
		public int type;
		public Object raw = null;
		public String errorMessage = "";
		public boolean valid = false;

		static public Value copyWithRaw(Value other) {
			Value ret = copyMeta(other);
			ret.raw = other.raw;
			return ret;
		}

		static public Value copyMeta(Value other) {
			Value ret = new Value();
			ret.errorMessage = other.errorMessage;
			ret.valid = other.valid;
			ret.type = other.type;
			return ret;
		}
	}

}
