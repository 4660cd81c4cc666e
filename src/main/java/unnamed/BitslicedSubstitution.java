/*
 * Rewrites the integer words of a shared CipherState through one long, branch-free chain of
 * bitwise AND, AND-NOT, OR and XOR assignments, so each bit position is transformed independently
 * of its neighbours. All data flows through the state: each statement reads fields and overwrites
 * one field. Many fields serve in turn as inputs, scratch registers and accumulators, which makes
 * the statement order part of the logic. Several fields are folded in place with XOR, so a call
 * starts from whatever the state holds and leaves it changed; a second call transforms the new
 * values rather than repeating the first result.
 */
package unnamed;

/**
 * Evaluates one fixed boolean circuit over the bitsliced words held in the shared
 * {@link CipherState}. Every step updates a state word in place; the byte array
 * arguments are not read or written.
 */
final class BitslicedSubstitution implements BlockTransform {

  /**
   * The single object that every read and write goes to. The constructor stores the reference it
   * is given, so updates made by substituteBlock are visible to any other code holding the same
   * CipherState, and that code's writes are visible here.
   */
  private final CipherState state;

  /**
   * Keeps the passed state without checking it; a null argument is accepted here and only fails
   * with a NullPointerException at the first field access inside substituteBlock.
   */
  BitslicedSubstitution(CipherState state) {
    this.state = state;
  }

  /**
   * Runs straight-line code with no branches, loops, shifts, arithmetic or array indexing, so the
   * same sequence of operations executes whatever the word values are. A field is often
   * overwritten soon after it has been read, so moving any statement changes which value a later
   * statement sees. Any rearrangement must keep every read-before-overwrite pair in its order.
   */
  @Override
  public final void substituteBlock(byte[] plaintext, byte[] ciphertext) {

    // The first three steps compute wire140 ^ (wire164 & ~(wire81 ^ wire83)). Per bit: with wire81
    // = 1 and wire83 = 0 the XOR gives 1 and the AND-NOT gives 0, so the result equals wire140;
    // where wire81 equals wire83 the XOR is 0 and the result is wire140 ^ wire164.
    state.wire83 = state.wire81 ^ state.wire83;

    state.wire83 = state.wire164 & ~state.wire83;

    state.wire83 = state.wire140 ^ state.wire83;

    // wire31 is folded in place with the result above, and its new value is the main input for the
    // following group of products with wire63, wire39 and wire15. Many of those products sit in
    // fields that are only read once wire55 and later wire61 are known, so they must not be
    // overwritten in between.
    state.wire31 = state.wire83 ^ state.wire31;

    // The first value of wire83 has been consumed by the fold into wire31, so the field is reused.
    // The wire15 | wire31 stored here stays untouched until it is XORed with wire178 in the wire23
    // section, so no statement in between may assign wire83.
    state.wire83 = state.wire15 | state.wire31;

    // Overwrites wire140 after its earlier value was used in the fold into wire31. This OR value
    // is read by the wire153 and wire178 steps below, before wire140 is rebuilt from wire39 &
    // wire31, so those two steps must stay above that rebuild.
    state.wire140 = state.wire63 | state.wire31;

    // wire31 & wire63 is read twice, by wire18 and by the rebuild of wire140, and is then replaced
    // by wire31 & wire15; both reads depend on coming first.
    state.wire81 = state.wire31 & state.wire63;

    state.wire18 = state.wire39 & state.wire81;

    state.wire155 = state.wire63 ^ state.wire31;

    state.wire153 = state.wire39 & ~state.wire155;
    state.wire153 = state.wire140 ^ state.wire153;

    // The pair reduces to wire155 & ~wire39: where wire155 = 1 and wire39 = 1 the AND gives 1 and
    // the XOR clears it to 0; where wire39 = 0 the AND gives 0 and the 1 of wire155 passes
    // through.
    state.wire48 = state.wire39 & state.wire155;
    state.wire48 = state.wire155 ^ state.wire48;

    state.wire160 = state.wire39 & ~state.wire155;

    state.wire95 = state.wire155 ^ state.wire39;

    state.wire58 = state.wire39 & ~state.wire31;

    state.wire178 = state.wire39 & state.wire31;
    state.wire178 = state.wire140 ^ state.wire178;

    state.wire140 = state.wire39 & state.wire31;
    state.wire140 = state.wire81 ^ state.wire140;

    state.wire81 = state.wire31 & state.wire15;

    // wire179 = wire63 & ~wire31 feeds wire180 and wire181 before it is itself rewritten to wire39
    // & ~wire179, so those two reads must come first. Since wire179 and wire31 never share a set
    // bit, wire181 = wire179 | wire31 works out to wire63 | wire31; for wire63 = 1 and wire31 = 0
    // both sides give 1.
    state.wire179 = state.wire63 & ~state.wire31;

    state.wire180 = state.wire39 & ~state.wire179;

    state.wire181 = state.wire179 | state.wire31;

    state.wire182 = state.wire39 & state.wire181;
    state.wire182 = state.wire179 ^ state.wire182;

    // wire147 acts as an accumulator: its entry value is XORed with wire63 | wire31 here, and the
    // result is read much later in the wire55 and wire61 groups. wire181 is rewritten right after,
    // so this XOR must read it first.
    state.wire147 = state.wire181 ^ state.wire147;

    state.wire181 = state.wire39 & state.wire181;
    state.wire181 = state.wire155 ^ state.wire181;

    state.wire179 = state.wire39 & ~state.wire179;

    state.wire155 = state.wire39 & state.wire31;
    state.wire155 = state.wire63 ^ state.wire155;

    state.wire183 = state.wire39 & ~state.wire31;

    // wire184 holds the bits of wire31 that are not in wire63, so wire31 & ~wire184 leaves wire31
    // & wire63. For wire31 = 1 and wire63 = 0, wire184 is 1 and the result 0; for wire31 = 1 and
    // wire63 = 1, wire184 is 0 and the result 1. That value is folded into wire180 and wire85
    // before wire185 is reassigned.
    state.wire184 = state.wire31 & ~state.wire63;

    state.wire185 = state.wire31 & ~state.wire184;
    state.wire180 = state.wire185 ^ state.wire180;

    state.wire85 = state.wire185 ^ state.wire85;

    state.wire185 = state.wire39 & ~state.wire184;
    state.wire185 = state.wire184 ^ state.wire185;

    state.wire183 = state.wire184 ^ state.wire183;

    state.wire186 = state.wire39 & ~state.wire184;
    state.wire186 = state.wire31 ^ state.wire186;

    state.wire187 = state.wire184 ^ state.wire39;

    // A second chain starts here from wire24 and wire145 and does not touch the wire31 products.
    // It ends by folding into wire107 and then wire37, and separately into wire103, wire120 and
    // wire89, which later serve as inputs or gates.
    state.wire145 = state.wire24 ^ state.wire145;

    state.wire188 = state.wire145 & state.wire149;
    state.wire188 = state.wire62 ^ state.wire188;

    // With wire40 as the left operand, AND-NOT keeps only bits where wire40 is set and the current
    // wire188 is clear. Wherever wire40 is 0 the result is 0 before wire170 is XORed in, so those
    // bits of wire188 end up equal to wire170.
    state.wire188 = state.wire40 & ~state.wire188;
    state.wire188 = state.wire170 ^ state.wire188;

    state.wire107 = state.wire188 ^ state.wire107;

    // wire37 is assigned only here; every later product with wire7 and wire61 reads this value.
    state.wire37 = state.wire107 ^ state.wire37;

    state.wire120 = state.wire145 ^ state.wire120;
    state.wire120 = state.wire40 & ~state.wire120;

    state.wire120 = state.wire77 ^ state.wire120;
    // Clears every bit of the accumulated wire120 that is set in wire32. wire32 is folded with
    // wire183 much later, so this step sees its entry value.
    state.wire120 = state.wire120 & ~state.wire32;

    state.wire25 = state.wire145 ^ state.wire25;

    state.wire103 = state.wire25 ^ state.wire103;

    state.wire120 = state.wire103 ^ state.wire120;

    state.wire89 = state.wire120 ^ state.wire89;

    // Clears wire0 wherever wire129 is set. wire129 is folded with wire57 later, so this step uses
    // its entry value. The cleared wire0 is read by the wire169, wire19 and wire71 steps before
    // wire0 is rebuilt from wire94 and wire122.
    state.wire0 = state.wire0 & ~state.wire129;

    state.wire169 = state.wire0 ^ state.wire169;

    state.wire109 = state.wire169 ^ state.wire109;
    state.wire109 = state.wire75 & ~state.wire109;

    state.wire109 = state.wire16 ^ state.wire109;

    // wire42 is updated in place and then drives a long run of products. wire109 has already been
    // consumed, so it is rewritten as wire152 ^ wire42 from the new wire42 and read again by the
    // wire166 step.
    state.wire42 = state.wire109 ^ state.wire42;

    state.wire109 = state.wire152 ^ state.wire42;

    state.wire80 = state.wire42 & ~state.wire80;

    state.wire141 = state.wire42 & state.wire141;
    state.wire141 = state.wire151 ^ state.wire141;

    state.wire141 = state.wire26 & ~state.wire141;

    // wire13 is read here before it is replaced by wire59 ^ (wire42 & wire50), so this pair must
    // stay ahead of that reassignment; the new wire13 is read later by the wire110 step.
    state.wire151 = state.wire42 & ~state.wire34;
    state.wire151 = state.wire13 ^ state.wire151;

    state.wire151 = state.wire26 & state.wire151;

    state.wire13 = state.wire42 & state.wire50;
    state.wire13 = state.wire59 ^ state.wire13;

    // Reduces to wire26 & wire42 & wire144 on the entry value of wire144, which is then combined
    // with wire80 from the AND-NOT step above.
    state.wire144 = state.wire42 & state.wire144;
    state.wire144 = state.wire26 & state.wire144;

    state.wire144 = state.wire80 ^ state.wire144;
    // OR with wire124 forces every bit set in wire124 to 1; the wire165 and wire151 steps use the
    // same mask. These reads all happen before wire124 is folded with wire183 in the wire55 group.
    state.wire144 = state.wire124 | state.wire144;

    state.wire78 = state.wire42 & state.wire78;
    state.wire78 = state.wire138 ^ state.wire78;

    state.wire27 = state.wire42 & state.wire27;
    state.wire27 = state.wire26 & ~state.wire27;

    state.wire165 = state.wire42 & ~state.wire165;
    state.wire165 = state.wire152 ^ state.wire165;

    state.wire165 = state.wire26 & ~state.wire165;
    state.wire165 = state.wire78 ^ state.wire165;

    state.wire165 = state.wire124 | state.wire165;

    state.wire52 = state.wire42 & ~state.wire52;
    state.wire52 = state.wire137 ^ state.wire52;

    state.wire141 = state.wire52 ^ state.wire141;

    state.wire165 = state.wire141 ^ state.wire165;

    // wire7 is assigned only here and is then split against wire37: wire165 = wire7 & ~wire37,
    // wire137 = wire7 & wire37, wire78 = wire37 & ~wire7, and wire141 = wire37 | wire7. wire52 =
    // wire141 & ~wire37 reduces to the same value as wire165; for wire7 = 1 and wire37 = 0 both
    // are 1.
    state.wire7 = state.wire165 ^ state.wire7;

    // wire81 holds wire31 & wire15 from the first group, so the result keeps the bits of wire7
    // outside that product. It is next read when the wire23 section XORs wire83 into it.
    state.wire81 = state.wire7 & ~state.wire81;

    state.wire165 = state.wire7 & ~state.wire37;

    state.wire141 = state.wire37 | state.wire7;

    state.wire52 = state.wire141 & ~state.wire37;

    state.wire137 = state.wire7 & state.wire37;

    state.wire78 = state.wire37 & ~state.wire7;

    state.wire79 = state.wire42 & state.wire79;
    state.wire79 = state.wire106 ^ state.wire79;

    state.wire151 = state.wire79 ^ state.wire151;

    state.wire151 = state.wire124 | state.wire151;

    state.wire110 = state.wire42 & ~state.wire110;
    state.wire110 = state.wire116 ^ state.wire110;

    state.wire110 = state.wire26 & state.wire110;
    state.wire110 = state.wire13 ^ state.wire110;

    state.wire151 = state.wire110 ^ state.wire151;

    state.wire47 = state.wire151 ^ state.wire47;

    // wire85 holds its entry value XORed with wire31 & wire63, and the AND-NOT keeps the bits of
    // wire47 outside it. wire179 is folded in later, before wire85 is read in the wire140 step.
    state.wire85 = state.wire47 & ~state.wire85;

    state.wire166 = state.wire42 & state.wire166;
    state.wire166 = state.wire35 ^ state.wire166;

    state.wire166 = state.wire26 & state.wire166;
    state.wire166 = state.wire109 ^ state.wire166;

    state.wire142 = state.wire42 & ~state.wire142;
    state.wire142 = state.wire118 ^ state.wire142;

    state.wire73 = state.wire42 & ~state.wire73;
    state.wire73 = state.wire69 ^ state.wire73;

    state.wire73 = state.wire26 & ~state.wire73;
    state.wire73 = state.wire142 ^ state.wire73;

    // Unlike the OR masks above, this AND-NOT forces to 0 every bit where wire124 is 1 before
    // wire166 is XORed in, so on those bits wire73 ends up equal to wire166.
    state.wire73 = state.wire73 & ~state.wire124;
    state.wire73 = state.wire166 ^ state.wire73;

    // wire161 is assigned only here and is an operand from then on. wire73 is immediately reused
    // to hold wire161 | wire134 and is next read when wire147 is XORed into it in the wire117
    // group.
    state.wire161 = state.wire73 ^ state.wire161;

    state.wire73 = state.wire161 | state.wire134;

    state.wire3 = state.wire3 & ~state.wire42;
    state.wire3 = state.wire138 ^ state.wire3;

    state.wire27 = state.wire3 ^ state.wire27;

    state.wire144 = state.wire27 ^ state.wire144;

    state.wire21 = state.wire144 ^ state.wire21;

    // wire0 here is the value already cleared by wire129. The two AND-NOT steps keep the bits of
    // wire117 outside wire19 & ~wire0, and wire117 still has its entry value, since it is folded
    // with wire163 only later.
    state.wire19 = state.wire19 & ~state.wire0;
    state.wire19 = state.wire117 & ~state.wire19;

    state.wire19 = state.wire131 ^ state.wire19;

    state.wire128 = state.wire19 ^ state.wire128;

    // wire38 is updated here and becomes the hub of a long run of products with wire30, wire43,
    // wire54, wire164 and others. It is folded a second time much later from wire173, so every
    // product in this run uses this value.
    state.wire38 = state.wire128 ^ state.wire38;

    state.wire128 = state.wire38 & ~state.wire66;
    state.wire128 = state.wire43 ^ state.wire128;

    // wire19 keeps the bits of wire128 where wire54 is 0, and wire128 then becomes 1 wherever
    // wire54 is 1. For wire128 = 1 and wire54 = 0 both are 1; where wire54 = 1 wire19 is 0 and
    // wire128 is 1. This step must read wire128 before the next one overwrites it.
    state.wire19 = state.wire128 & ~state.wire54;

    state.wire128 = state.wire54 | state.wire128;

    state.wire131 = state.wire157 ^ state.wire38;

    state.wire144 = state.wire131 & ~state.wire54;

    state.wire111 = state.wire131 ^ state.wire111;

    state.wire27 = state.wire125 ^ state.wire38;
    state.wire27 = state.wire27 & ~state.wire54;

    state.wire3 = state.wire38 & state.wire164;
    state.wire3 = state.wire43 ^ state.wire3;

    // Fields such as wire88, wire90, wire150 and wire57 are ORed with wire38 in place, which sets
    // every bit of wire38 in them before the XOR with another field; their entry values matter
    // only on bits where wire38 is 0.
    state.wire88 = state.wire88 | state.wire38;
    state.wire88 = state.wire17 ^ state.wire88;

    state.wire143 = state.wire38 | state.wire143;
    state.wire143 = state.wire104 ^ state.wire143;

    state.wire143 = state.wire132 | state.wire143;

    state.wire104 = state.wire57 ^ state.wire38;

    state.wire100 = state.wire104 ^ state.wire100;

    state.wire104 = state.wire38 & ~state.wire164;
    state.wire104 = state.wire157 ^ state.wire104;

    state.wire90 = state.wire90 | state.wire38;
    state.wire90 = state.wire96 ^ state.wire90;

    state.wire17 = state.wire68 | state.wire38;
    state.wire17 = state.wire132 | state.wire17;

    state.wire138 = state.wire38 & state.wire43;
    state.wire166 = state.wire138 & ~state.wire54;

    state.wire142 = state.wire38 & state.wire30;
    state.wire142 = state.wire30 ^ state.wire142;

    state.wire144 = state.wire142 ^ state.wire144;

    state.wire142 = state.wire38 & ~state.wire91;
    state.wire142 = state.wire43 ^ state.wire142;

    state.wire19 = state.wire142 ^ state.wire19;

    // wire76 is a mask here and in later steps: OR forces its bits to 1 and AND-NOT forces them to
    // 0. All these reads see the entry value of wire76, which is folded with wire173 only in the
    // wire117 group.
    state.wire19 = state.wire76 | state.wire19;

    state.wire146 = state.wire38 & state.wire146;
    state.wire146 = state.wire126 ^ state.wire146;

    state.wire142 = state.wire133 & ~state.wire38;
    state.wire142 = state.wire92 ^ state.wire142;

    state.wire142 = state.wire142 & ~state.wire132;
    state.wire142 = state.wire113 ^ state.wire142;

    state.wire142 = state.wire56 & ~state.wire142;
    state.wire142 = state.wire100 ^ state.wire142;

    // wire112 is assigned only here; afterwards it gates or masks results in the wire117 and
    // wire115 groups.
    state.wire112 = state.wire142 ^ state.wire112;

    state.wire142 = state.wire38 & state.wire30;

    state.wire142 = state.wire142 & ~state.wire54;

    state.wire100 = state.wire38 & ~state.wire30;
    state.wire100 = state.wire43 ^ state.wire100;

    state.wire100 = state.wire100 & ~state.wire54;
    state.wire100 = state.wire104 ^ state.wire100;

    state.wire100 = state.wire100 & ~state.wire76;
    state.wire100 = state.wire3 ^ state.wire100;

    // wire46 is a mask like wire76: OR sets its bits here and in the wire27 and wire91 steps,
    // while the wire57 step clears them with AND-NOT.
    state.wire100 = state.wire46 | state.wire100;

    state.wire3 = state.wire38 & state.wire126;

    state.wire17 = state.wire3 ^ state.wire17;

    state.wire17 = state.wire56 & state.wire17;

    state.wire3 = state.wire38 & ~state.wire164;
    state.wire3 = state.wire139 ^ state.wire3;

    state.wire104 = state.wire54 | state.wire3;

    state.wire142 = state.wire3 ^ state.wire142;

    state.wire150 = state.wire150 | state.wire38;
    state.wire150 = state.wire87 ^ state.wire150;

    state.wire150 = state.wire150 & ~state.wire132;
    state.wire150 = state.wire88 ^ state.wire150;

    state.wire88 = state.wire38 & state.wire164;
    state.wire88 = state.wire139 ^ state.wire88;

    state.wire27 = state.wire88 ^ state.wire27;
    state.wire27 = state.wire76 | state.wire27;

    state.wire27 = state.wire144 ^ state.wire27;

    state.wire27 = state.wire27 | state.wire46;

    state.wire144 = state.wire38 & state.wire157;
    state.wire144 = state.wire139 ^ state.wire144;

    state.wire65 = state.wire38 & state.wire65;
    state.wire65 = state.wire70 ^ state.wire65;

    state.wire143 = state.wire65 ^ state.wire143;

    state.wire65 = state.wire38 & ~state.wire139;
    state.wire65 = state.wire157 ^ state.wire65;

    state.wire148 = state.wire65 ^ state.wire148;

    state.wire166 = state.wire65 ^ state.wire166;
    state.wire166 = state.wire166 & ~state.wire76;

    state.wire57 = state.wire57 | state.wire38;
    state.wire57 = state.wire70 ^ state.wire57;

    state.wire57 = state.wire132 | state.wire57;

    state.wire57 = state.wire90 ^ state.wire57;

    state.wire57 = state.wire56 & state.wire57;
    state.wire57 = state.wire143 ^ state.wire57;

    // wire51 gets its only update here and is not read again in this method. wire57 is then
    // reused, starting from wire38 & wire30, for the wire91 chain.
    state.wire51 = state.wire57 ^ state.wire51;

    state.wire57 = state.wire38 & state.wire30;
    state.wire57 = state.wire91 ^ state.wire57;

    // The old wire91 has been read by the wire142 and wire57 steps, so it can be overwritten. Its
    // new value wire54 & ~wire57 must read wire57 before wire57 becomes wire54 | wire57.
    state.wire91 = state.wire54 & ~state.wire57;

    state.wire91 = state.wire65 ^ state.wire91;

    state.wire91 = state.wire91 & ~state.wire76;
    state.wire91 = state.wire142 ^ state.wire91;

    state.wire91 = state.wire46 | state.wire91;

    state.wire57 = state.wire54 | state.wire57;

    state.wire57 = state.wire138 ^ state.wire57;

    state.wire57 = state.wire76 | state.wire57;

    state.wire57 = state.wire148 ^ state.wire57;

    state.wire57 = state.wire57 & ~state.wire46;

    state.wire148 = state.wire38 & ~state.wire66;

    state.wire148 = state.wire54 | state.wire148;

    state.wire148 = state.wire144 ^ state.wire148;

    state.wire19 = state.wire148 ^ state.wire19;

    state.wire100 = state.wire19 ^ state.wire100;

    // wire9 is folded with the accumulated wire100 and then combined with wire134. wire148 and
    // wire138 both take wire134 & ~wire9, and the wire142 pair reduces to wire9 & ~wire134,
    // because XORing wire9 with wire134 & wire9 clears exactly the bits the two share.
    state.wire9 = state.wire100 ^ state.wire9;

    state.wire100 = state.wire9 ^ state.wire134;

    state.wire19 = state.wire100 & ~state.wire63;

    state.wire148 = state.wire134 & ~state.wire9;

    state.wire144 = state.wire148 & state.wire63;

    state.wire138 = state.wire134 & ~state.wire9;

    state.wire142 = state.wire134 & state.wire9;
    state.wire142 = state.wire9 ^ state.wire142;

    state.wire19 = state.wire142 ^ state.wire19;

    // wire89 gates the result: a bit survives only where wire89 is 1 and the combined wire19 is 0.
    state.wire19 = state.wire89 & ~state.wire19;

    state.wire133 = state.wire38 & ~state.wire133;
    state.wire133 = state.wire126 ^ state.wire133;

    state.wire133 = state.wire132 | state.wire133;

    state.wire133 = state.wire146 ^ state.wire133;

    state.wire133 = state.wire56 & ~state.wire133;
    state.wire133 = state.wire150 ^ state.wire133;

    // wire55 is folded here and combined with products kept from the first group: wire140 (at this
    // point wire31 & wire63 XOR wire39 & wire31), wire153, wire179, wire180 and others. Those
    // fields must still hold their first-group values when this point is reached.
    state.wire55 = state.wire133 ^ state.wire55;

    state.wire140 = state.wire140 & state.wire55;
    state.wire140 = state.wire153 ^ state.wire140;

    state.wire140 = state.wire47 & ~state.wire140;

    state.wire179 = state.wire55 | state.wire179;
    state.wire179 = state.wire153 ^ state.wire179;

    state.wire85 = state.wire179 ^ state.wire85;

    state.wire58 = state.wire58 & ~state.wire55;
    state.wire58 = state.wire147 ^ state.wire58;

    state.wire58 = state.wire47 & state.wire58;

    state.wire179 = state.wire180 & state.wire55;
    state.wire179 = state.wire160 ^ state.wire179;

    state.wire140 = state.wire179 ^ state.wire140;

    state.wire140 = state.wire89 & ~state.wire140;
    state.wire140 = state.wire85 ^ state.wire140;

    // wire86 is assigned only here. It is read again in the wire24 group, where it gates several
    // results.
    state.wire86 = state.wire140 ^ state.wire86;

    state.wire140 = state.wire55 & state.wire147;
    state.wire140 = state.wire63 ^ state.wire140;

    state.wire187 = state.wire55 & ~state.wire187;
    state.wire187 = state.wire8 ^ state.wire187;

    state.wire187 = state.wire47 & ~state.wire187;

    state.wire184 = state.wire184 & state.wire55;
    state.wire184 = state.wire182 ^ state.wire184;

    state.wire184 = state.wire47 & ~state.wire184;
    state.wire184 = state.wire140 ^ state.wire184;

    state.wire140 = state.wire183 & state.wire55;
    state.wire140 = state.wire185 ^ state.wire140;

    state.wire140 = state.wire47 & state.wire140;

    state.wire185 = state.wire55 | state.wire63;
    state.wire185 = state.wire95 ^ state.wire185;

    state.wire182 = state.wire55 & ~state.wire95;
    state.wire182 = state.wire155 ^ state.wire182;

    state.wire182 = state.wire47 & state.wire182;
    state.wire182 = state.wire185 ^ state.wire182;

    state.wire186 = state.wire186 & ~state.wire55;
    state.wire186 = state.wire147 ^ state.wire186;

    state.wire180 = state.wire55 & ~state.wire180;
    state.wire180 = state.wire63 ^ state.wire180;

    state.wire187 = state.wire180 ^ state.wire187;

    state.wire187 = state.wire89 & ~state.wire187;
    state.wire187 = state.wire182 ^ state.wire187;

    // XORs in the entry value of wire56, which stays unchanged until wire56 is rebuilt from
    // wire163 & ~wire161. wire187 is not assigned after this and is later crossed with wire22 and
    // wire14.
    state.wire187 = state.wire187 ^ state.wire56;

    state.wire178 = state.wire55 & ~state.wire178;
    state.wire178 = state.wire95 ^ state.wire178;

    state.wire58 = state.wire178 ^ state.wire58;

    state.wire18 = state.wire18 & state.wire55;
    state.wire18 = state.wire48 ^ state.wire18;

    state.wire140 = state.wire18 ^ state.wire140;

    state.wire140 = state.wire89 & ~state.wire140;
    state.wire140 = state.wire184 ^ state.wire140;

    // wire10 gets its only update here and is not read afterwards in this method.
    state.wire10 = state.wire140 ^ state.wire10;

    state.wire183 = state.wire183 & state.wire55;
    state.wire183 = state.wire181 ^ state.wire183;

    state.wire183 = state.wire47 & ~state.wire183;
    state.wire183 = state.wire186 ^ state.wire183;

    state.wire183 = state.wire89 & state.wire183;
    state.wire183 = state.wire58 ^ state.wire183;

    // wire124 changes here, after all its uses as a mask in the wire42 run. The masks in the
    // wire42 fold and the final wire26 group read this updated value.
    state.wire124 = state.wire183 ^ state.wire124;

    state.wire96 = state.wire38 & ~state.wire96;
    state.wire96 = state.wire68 ^ state.wire96;

    state.wire96 = state.wire96 & ~state.wire132;

    state.wire68 = state.wire38 & ~state.wire30;
    state.wire68 = state.wire139 ^ state.wire68;

    state.wire68 = state.wire68 & state.wire54;
    state.wire68 = state.wire131 ^ state.wire68;

    state.wire131 = state.wire38 & ~state.wire164;
    state.wire131 = state.wire125 ^ state.wire131;

    state.wire104 = state.wire131 ^ state.wire104;

    state.wire166 = state.wire104 ^ state.wire166;

    state.wire57 = state.wire166 ^ state.wire57;

    // wire129 is folded only here. The early step that cleared wire0 used its entry value, while
    // every later product with wire129, such as those building wire1, wire72, wire168 and wire74,
    // sees this one.
    state.wire129 = state.wire57 ^ state.wire129;

    state.wire125 = state.wire38 & state.wire125;
    state.wire125 = state.wire30 ^ state.wire125;

    state.wire125 = state.wire54 | state.wire125;
    state.wire125 = state.wire3 ^ state.wire125;

    state.wire125 = state.wire125 & ~state.wire76;
    state.wire125 = state.wire68 ^ state.wire125;

    state.wire91 = state.wire125 ^ state.wire91;

    // wire121 is updated only here, and its new value is consumed at once by the wire91 and
    // wire125 steps. wire125 can be overwritten because its previous value has just been folded
    // into wire91.
    state.wire121 = state.wire91 ^ state.wire121;

    state.wire91 = state.wire121 | state.wire33;

    state.wire125 = state.wire154 & ~state.wire121;

    state.wire66 = state.wire38 & ~state.wire66;
    state.wire66 = state.wire127 ^ state.wire66;

    state.wire128 = state.wire66 ^ state.wire128;

    state.wire128 = state.wire76 | state.wire128;

    state.wire128 = state.wire111 ^ state.wire128;

    state.wire27 = state.wire128 ^ state.wire27;

    // wire61 is folded once and then combined with wire7, wire37, wire31 and wire15 into many
    // products. Most of the target fields had their earlier values consumed in the wire55 group,
    // which is why that group has to run first.
    state.wire61 = state.wire27 ^ state.wire61;

    state.wire27 = state.wire61 & ~state.wire7;

    state.wire128 = state.wire61 & state.wire7;
    state.wire128 = state.wire37 ^ state.wire128;

    state.wire111 = state.wire61 & state.wire137;

    state.wire66 = state.wire61 & state.wire7;
    state.wire66 = state.wire141 ^ state.wire66;

    state.wire127 = state.wire31 & ~state.wire61;

    state.wire68 = state.wire61 & ~state.wire15;

    state.wire3 = state.wire61 & state.wire78;
    state.wire3 = state.wire137 ^ state.wire3;

    state.wire57 = state.wire61 & ~state.wire7;
    state.wire57 = state.wire137 ^ state.wire57;

    state.wire166 = state.wire61 & ~state.wire37;
    state.wire166 = state.wire141 ^ state.wire166;

    state.wire104 = state.wire52 ^ state.wire61;

    // With wire131 = wire61 | wire31, wire139 = wire131 & ~wire31 reduces to wire61 & ~wire31.
    // wire181 = wire31 & ~(wire61 & wire31) reduces to wire31 & ~wire61. For wire61 = 1 and wire31
    // = 0 the first is 1 and the second 0.
    state.wire131 = state.wire61 | state.wire31;

    state.wire139 = state.wire131 & ~state.wire31;

    state.wire183 = state.wire15 | state.wire131;

    state.wire58 = state.wire131 & ~state.wire15;

    state.wire186 = state.wire61 & state.wire31;

    state.wire181 = state.wire31 & ~state.wire186;

    state.wire140 = state.wire181 & ~state.wire15;

    state.wire184 = state.wire15 | state.wire181;

    state.wire18 = state.wire141 ^ state.wire61;

    state.wire48 = state.wire61 & state.wire7;

    state.wire178 = state.wire61 ^ state.wire31;

    state.wire95 = state.wire61 & ~state.wire137;
    state.wire95 = state.wire7 ^ state.wire95;

    state.wire52 = state.wire61 & ~state.wire52;
    state.wire52 = state.wire37 ^ state.wire52;

    state.wire182 = state.wire61 & state.wire78;
    state.wire182 = state.wire7 ^ state.wire182;

    state.wire180 = state.wire61 & ~state.wire31;
    state.wire180 = state.wire180 & ~state.wire15;

    state.wire147 = state.wire61 & state.wire165;
    state.wire147 = state.wire137 ^ state.wire147;

    state.wire185 = state.wire61 & state.wire7;
    state.wire185 = state.wire137 ^ state.wire185;

    // wire137 is rebuilt here from wire38, wire30 and wire113; the wire147 and wire185 steps above
    // had to read its earlier value, wire7 & wire37, first.
    state.wire137 = state.wire38 & ~state.wire30;
    state.wire137 = state.wire113 ^ state.wire137;

    state.wire96 = state.wire137 ^ state.wire96;

    state.wire17 = state.wire96 ^ state.wire17;

    // wire29 is folded once and then selects between products: a step of the form x & ~wire29
    // followed by XOR with y gives y where wire29 is 1 and x ^ y where it is 0. wire53 and wire45
    // then mask or gate the results.
    state.wire29 = state.wire17 ^ state.wire29;

    state.wire17 = state.wire29 & ~state.wire7;
    state.wire17 = state.wire128 ^ state.wire17;

    state.wire182 = state.wire182 & ~state.wire29;
    state.wire182 = state.wire18 ^ state.wire182;

    state.wire18 = state.wire111 & ~state.wire29;
    state.wire18 = state.wire37 ^ state.wire18;

    state.wire18 = state.wire18 & ~state.wire53;

    state.wire147 = state.wire147 & ~state.wire29;
    state.wire147 = state.wire48 ^ state.wire147;

    state.wire141 = state.wire141 | state.wire29;
    state.wire141 = state.wire66 ^ state.wire141;

    state.wire141 = state.wire141 & ~state.wire53;

    state.wire66 = state.wire185 & ~state.wire29;
    state.wire66 = state.wire78 ^ state.wire66;

    state.wire66 = state.wire66 & ~state.wire53;

    state.wire78 = state.wire165 & ~state.wire29;
    state.wire78 = state.wire185 ^ state.wire78;

    state.wire78 = state.wire78 & ~state.wire53;
    state.wire78 = state.wire147 ^ state.wire78;

    // wire45 gates with AND-NOT: bits where wire45 is 0 come out 0, and where it is 1 the
    // complement of the combined value is kept. The wire66 and wire141 steps, and the second
    // wire78 step, use the same gate.
    state.wire78 = state.wire45 & ~state.wire78;

    state.wire147 = state.wire29 & ~state.wire7;
    state.wire147 = state.wire165 ^ state.wire147;

    state.wire165 = state.wire3 & ~state.wire29;
    state.wire165 = state.wire52 ^ state.wire165;

    state.wire66 = state.wire165 ^ state.wire66;

    state.wire66 = state.wire45 & ~state.wire66;

    state.wire165 = state.wire21 & ~state.wire29;

    state.wire52 = state.wire29 | state.wire104;

    state.wire52 = state.wire52 & ~state.wire53;

    state.wire166 = state.wire166 | state.wire29;
    state.wire166 = state.wire57 ^ state.wire166;

    state.wire166 = state.wire53 | state.wire166;
    state.wire166 = state.wire17 ^ state.wire166;

    state.wire78 = state.wire166 ^ state.wire78;

    // wire2 gets its only update here and is not read later in this method. wire78 is then reused
    // for wire29 & wire27, while wire27 still holds wire61 & ~wire7.
    state.wire2 = state.wire78 ^ state.wire2;

    state.wire78 = state.wire29 & state.wire27;

    state.wire78 = state.wire78 & ~state.wire53;
    state.wire78 = state.wire147 ^ state.wire78;

    state.wire78 = state.wire45 & ~state.wire78;

    state.wire147 = state.wire95 & ~state.wire29;
    state.wire147 = state.wire128 ^ state.wire147;

    state.wire52 = state.wire147 ^ state.wire52;

    state.wire66 = state.wire52 ^ state.wire66;

    // wire159 is updated only here. It is then crossed with wire32 and wire76, and all those steps
    // see this value.
    state.wire159 = state.wire66 ^ state.wire159;

    state.wire111 = state.wire29 & ~state.wire111;
    state.wire111 = state.wire95 ^ state.wire111;

    state.wire18 = state.wire111 ^ state.wire18;

    state.wire104 = state.wire29 & ~state.wire104;
    state.wire104 = state.wire128 ^ state.wire104;

    state.wire141 = state.wire104 ^ state.wire141;

    state.wire141 = state.wire45 & ~state.wire141;
    state.wire141 = state.wire18 ^ state.wire141;

    state.wire4 = state.wire141 ^ state.wire4;

    state.wire27 = state.wire29 & state.wire27;
    state.wire27 = state.wire3 ^ state.wire27;

    state.wire27 = state.wire53 | state.wire27;
    state.wire27 = state.wire182 ^ state.wire27;

    state.wire78 = state.wire27 ^ state.wire78;

    // wire22 is folded once and crossed with wire187. wire3 = (wire187 & ~wire22) | wire22 equals
    // wire187 | wire22, the same as wire78, and wire18 = wire22 & ~(wire22 & ~wire187) equals
    // wire22 & wire187, the same as wire104. For wire22 = 1 and wire187 = 0, wire3 and wire78 are
    // 1 while wire18 and wire104 are 0.
    state.wire22 = state.wire78 ^ state.wire22;

    state.wire78 = state.wire187 | state.wire22;

    state.wire27 = state.wire187 ^ state.wire22;

    state.wire182 = state.wire187 & ~state.wire22;

    state.wire3 = state.wire182 | state.wire22;

    state.wire141 = state.wire22 & ~state.wire187;

    state.wire18 = state.wire22 & ~state.wire141;

    state.wire104 = state.wire22 & state.wire187;

    // wire0 still holds the value cleared by wire129; this is its last read before it is rebuilt
    // from wire94 and wire122 below.
    state.wire71 = state.wire0 ^ state.wire71;

    state.wire114 = state.wire71 ^ state.wire114;
    state.wire114 = state.wire117 & ~state.wire114;

    state.wire114 = state.wire94 ^ state.wire114;

    state.wire102 = state.wire114 ^ state.wire102;

    state.wire44 = state.wire102 ^ state.wire44;

    state.wire102 = state.wire44 & ~state.wire132;

    // wire114 and wire102 both receive wire102 & ~wire122; the first assignment must read wire102
    // before the second overwrites it with the same expression.
    state.wire114 = state.wire102 & ~state.wire122;

    state.wire102 = state.wire102 & ~state.wire122;

    state.wire94 = state.wire132 | state.wire44;

    // (wire122 | wire94) ^ wire94 leaves wire122 & ~wire94: for wire122 = 1 and wire94 = 0 the OR
    // is 1 and the XOR keeps it; where wire94 = 1 the OR and wire94 cancel to 0. The same pattern
    // builds wire66 below from wire111.
    state.wire71 = state.wire122 | state.wire94;
    state.wire71 = state.wire94 ^ state.wire71;

    state.wire82 = state.wire71 ^ state.wire82;
    // wire36 acts as an OR mask in this group, setting its bits in wire82, wire99, wire101,
    // wire72, wire95 and wire163, and is cleared from wire71 with AND-NOT. It is folded with
    // wire56 only after all these reads.
    state.wire82 = state.wire36 | state.wire82;

    state.wire71 = state.wire94 & ~state.wire132;

    state.wire71 = state.wire122 | state.wire71;

    state.wire102 = state.wire94 ^ state.wire102;
    state.wire102 = state.wire56 & ~state.wire102;

    state.wire102 = state.wire132 ^ state.wire102;

    state.wire162 = state.wire102 ^ state.wire162;
    // wire108 is a second mask: OR in the wire162 and wire163 steps, AND-NOT in the wire82 and
    // wire95 steps.
    state.wire162 = state.wire108 | state.wire162;

    state.wire102 = state.wire132 & ~state.wire44;

    state.wire99 = state.wire102 ^ state.wire99;

    state.wire99 = state.wire56 & state.wire99;

    state.wire82 = state.wire99 ^ state.wire82;

    state.wire82 = state.wire82 & ~state.wire108;

    state.wire99 = state.wire102 & ~state.wire122;

    state.wire99 = state.wire99 & ~state.wire56;
    state.wire99 = state.wire36 | state.wire99;

    state.wire102 = state.wire102 & ~state.wire122;

    state.wire102 = state.wire94 ^ state.wire102;

    state.wire101 = state.wire102 ^ state.wire101;
    state.wire101 = state.wire36 | state.wire101;

    state.wire102 = state.wire44 ^ state.wire132;

    state.wire0  = state.wire122 | state.wire102;
    state.wire0  = state.wire94 ^ state.wire0;

    state.wire128 = state.wire56 & ~state.wire0;

    state.wire114 = state.wire102 ^ state.wire114;
    state.wire114 = state.wire56 | state.wire114;

    state.wire111 = state.wire44 & state.wire132;

    state.wire72 = state.wire111 ^ state.wire72;
    state.wire72 = state.wire36 | state.wire72;

    state.wire95 = state.wire111 & ~state.wire122;
    state.wire95 = state.wire94 ^ state.wire95;
    state.wire95 = state.wire36 | state.wire95;

    state.wire66 = state.wire122 | state.wire111;
    state.wire66 = state.wire111 ^ state.wire66;

    state.wire163 = state.wire66 ^ state.wire163;
    state.wire163 = state.wire36 | state.wire163;

    state.wire66 = state.wire111 & state.wire56;

    state.wire52 = state.wire122 | state.wire111;
    state.wire52 = state.wire102 ^ state.wire52;

    state.wire66 = state.wire52 ^ state.wire66;

    state.wire99 = state.wire66 ^ state.wire99;

    state.wire66 = state.wire132 & ~state.wire111;

    state.wire52 = state.wire122 | state.wire66;
    state.wire52 = state.wire56 & ~state.wire52;

    state.wire147 = state.wire122 | state.wire66;
    state.wire147 = state.wire94 ^ state.wire147;

    state.wire52 = state.wire147 ^ state.wire52;

    state.wire95 = state.wire52 ^ state.wire95;

    state.wire95 = state.wire95 & ~state.wire108;
    state.wire71 = state.wire66 ^ state.wire71;
    state.wire156 = state.wire71 ^ state.wire156;
    state.wire72 = state.wire156 ^ state.wire72;

    state.wire162 = state.wire72 ^ state.wire162;

    // wire23 is folded once and then drives a run of products with wire61, wire131, wire186,
    // wire178 and wire15 that reuse fields from the wire61 group. wire162 is recycled at once to
    // hold wire139 ^ wire23.
    state.wire23 = state.wire162 ^ state.wire23;

    state.wire162 = state.wire139 ^ state.wire23;

    state.wire72 = state.wire15 | state.wire162;

    // The pair reduces to wire162 & ~wire15: XORing wire162 with its own bits that are shared with
    // wire15 clears exactly those bits.
    state.wire156 = state.wire162 & state.wire15;
    state.wire156 = state.wire162 ^ state.wire156;

    state.wire156 = state.wire7 & ~state.wire156;

    state.wire162 = state.wire23 & ~state.wire186;
    state.wire162 = state.wire131 ^ state.wire162;

    state.wire68 = state.wire162 ^ state.wire68;

    state.wire68 = state.wire7 & ~state.wire68;

    state.wire66 = state.wire23 & state.wire178;
    state.wire66 = state.wire131 ^ state.wire66;

    state.wire66 = state.wire15 | state.wire66;

    state.wire52 = state.wire23 & ~state.wire131;
    state.wire52 = state.wire127 ^ state.wire52;

    state.wire72 = state.wire52 ^ state.wire72;

    state.wire72 = state.wire7 & ~state.wire72;

    state.wire52 = state.wire23 & state.wire61;
    state.wire66 = state.wire52 ^ state.wire66;
    state.wire72 = state.wire66 ^ state.wire72;
    state.wire72 = state.wire39 & state.wire72;

    state.wire66 = state.wire23 & ~state.wire186;
    state.wire66 = state.wire127 ^ state.wire66;

    state.wire180 = state.wire66 ^ state.wire180;

    state.wire68 = state.wire180 ^ state.wire68;

    state.wire68 = state.wire39 & state.wire68;

    state.wire180 = state.wire23 & state.wire61;
    state.wire180 = state.wire31 ^ state.wire180;

    state.wire140 = state.wire180 ^ state.wire140;

    state.wire140 = state.wire7 & state.wire140;

    state.wire180 = state.wire23 & ~state.wire131;
    state.wire180 = state.wire139 ^ state.wire180;

    state.wire140 = state.wire180 ^ state.wire140;

    state.wire140 = state.wire39 & ~state.wire140;

    state.wire178 = state.wire23 & ~state.wire178;
    state.wire178 = state.wire186 ^ state.wire178;

    state.wire58 = state.wire178 ^ state.wire58;

    state.wire178 = state.wire23 & state.wire131;
    state.wire178 = state.wire181 ^ state.wire178;

    state.wire184 = state.wire178 ^ state.wire184;

    state.wire184 = state.wire7 & state.wire184;

    // wire83 still holds wire15 | wire31 from the first group. After it is combined into wire81,
    // wire140 picks up wire122 at its value from before wire122 is rebuilt as wire44 & ~wire122 in
    // the wire115 group.
    state.wire83 = state.wire178 ^ state.wire83;

    state.wire81 = state.wire83 ^ state.wire81;

    state.wire140 = state.wire81 ^ state.wire140;

    state.wire140 = state.wire140 ^ state.wire122;

    state.wire81 = state.wire23 & state.wire61;
    state.wire81 = state.wire61 ^ state.wire81;

    state.wire81 = state.wire81 & state.wire15;

    state.wire81 = state.wire7 & ~state.wire81;

    state.wire81 = state.wire58 ^ state.wire81;

    state.wire58 = state.wire23 & ~state.wire131;
    state.wire58 = state.wire131 ^ state.wire58;

    state.wire183 = state.wire58 ^ state.wire183;

    state.wire183 = state.wire7 & state.wire183;
    state.wire183 = state.wire39 & ~state.wire183;
    state.wire183 = state.wire81 ^ state.wire183;

    // wire32 is folded only here. The three following assignments each take wire32 & ~wire159, the
    // wire131 pair reduces to wire159 & ~wire32, and wire83 gets the OR of the two.
    state.wire32 = state.wire183 ^ state.wire32;

    state.wire183 = state.wire32 & ~state.wire159;

    state.wire81 = state.wire32 & ~state.wire159;

    state.wire58 = state.wire32 & ~state.wire159;

    state.wire131 = state.wire159 | state.wire32;
    state.wire131 = state.wire32 ^ state.wire131;

    state.wire83 = state.wire159 | state.wire32;

    state.wire178 = state.wire23 & ~state.wire61;
    state.wire178 = state.wire139 ^ state.wire178;

    // wire139 is reused: its value wire61 & ~wire31 from the wire61 group was last read in the
    // wire23 steps above, so it can be replaced by wire178 ^ wire15.
    state.wire139 = state.wire178 ^ state.wire15;

    state.wire184 = state.wire139 ^ state.wire184;

    state.wire68 = state.wire184 ^ state.wire68;

    // wire50 is folded once and crossed with wire4, which was updated in the wire29 group. wire186
    // = wire4 & ~(wire4 & ~wire50) reduces to wire4 & wire50. wire181, wire180, wire186 and
    // wire139 are read again by the final wire26 group.
    state.wire50 = state.wire68 ^ state.wire50;

    state.wire68 = state.wire4 | state.wire50;

    state.wire184 = state.wire50 & state.wire4;

    state.wire139 = state.wire50 ^ state.wire4;

    state.wire181 = state.wire4 & ~state.wire50;

    state.wire186 = state.wire4 & ~state.wire181;

    state.wire180 = state.wire50 & ~state.wire4;

    state.wire66 = state.wire4 | state.wire180;

    state.wire178 = state.wire15 | state.wire178;
    state.wire178 = state.wire162 ^ state.wire178;
    state.wire156 = state.wire178 ^ state.wire156;

    state.wire72 = state.wire156 ^ state.wire72;

    // wire54 is folded only here, after all its uses as a mask in the wire38 run, so those steps
    // saw its entry value.
    state.wire54 = state.wire72 ^ state.wire54;

    state.wire71 = state.wire56 | state.wire71;
    state.wire71 = state.wire0 ^ state.wire71;

    state.wire71 = state.wire71 & ~state.wire36;

    state.wire111 = state.wire56 | state.wire111;

    state.wire163 = state.wire111 ^ state.wire163;

    state.wire163 = state.wire108 | state.wire163;

    state.wire163 = state.wire99 ^ state.wire163;

    // wire117 is folded once and combined with wire134, wire11, wire161 and wire129. Results
    // masked by wire41 or gated by wire112 build wire73, wire182, wire56 and wire173, which are
    // then XORed into wire14, wire105, wire36 and wire76.
    state.wire117 = state.wire163 ^ state.wire117;

    state.wire163 = state.wire117 & ~state.wire134;
    state.wire99 = state.wire163 & ~state.wire11;

    state.wire99 = state.wire117 ^ state.wire99;

    state.wire111 = state.wire161 | state.wire99;

    state.wire111 = state.wire117 ^ state.wire111;

    state.wire111 = state.wire41 | state.wire111;

    state.wire56 = state.wire163 & ~state.wire161;

    state.wire0 = state.wire163 & ~state.wire161;

    state.wire158 = state.wire117 & ~state.wire158;

    state.wire158 = state.wire1 ^ state.wire158;

    state.wire1 = state.wire129 & state.wire158;

    state.wire72 = state.wire117 | state.wire67;
    state.wire72 = state.wire72 & ~state.wire129;

    state.wire72 = state.wire158 ^ state.wire72;

    state.wire158 = state.wire134 & ~state.wire117;

    state.wire156 = state.wire158 & ~state.wire11;

    state.wire178 = state.wire156 & ~state.wire161;

    state.wire156 = state.wire161 | state.wire156;

    state.wire130 = state.wire117 | state.wire130;
    state.wire130 = state.wire64 ^ state.wire130;

    state.wire1 = state.wire130 ^ state.wire1;

    state.wire130 = state.wire134 | state.wire117;

    state.wire162 = state.wire11 | state.wire130;

    // (wire161 | wire130) ^ wire130 reduces to wire161 & ~wire130, the same pattern used earlier
    // for wire71 and wire66.
    state.wire127 = state.wire161 | state.wire130;
    state.wire127 = state.wire130 ^ state.wire127;

    state.wire52 = state.wire130 & ~state.wire11;
    state.wire52 = state.wire134 ^ state.wire52;

    state.wire0 = state.wire52 ^ state.wire0;

    state.wire0 = state.wire41 | state.wire0;

    state.wire52 = state.wire130 & ~state.wire11;

    state.wire147 = state.wire130 & ~state.wire11;

    state.wire94 = state.wire130 & ~state.wire117;

    state.wire166 = state.wire11 | state.wire94;

    state.wire166 = state.wire163 ^ state.wire166;

    state.wire17 = state.wire130 & ~state.wire11;
    state.wire17 = state.wire161 | state.wire17;

    state.wire168 = state.wire117 & state.wire168;
    state.wire168 = state.wire129 & ~state.wire168;

    state.wire57 = state.wire134 & state.wire117;

    state.wire185 = state.wire57 & ~state.wire11;
    state.wire185 = state.wire117 ^ state.wire185;

    state.wire48 = state.wire161 | state.wire185;

    state.wire185 = state.wire185 & state.wire161;
    state.wire185 = state.wire117 ^ state.wire185;

    state.wire185 = state.wire41 | state.wire185;

    state.wire96 = state.wire117 & ~state.wire57;

    state.wire137 = state.wire11 | state.wire96;
    state.wire137 = state.wire130 ^ state.wire137;

    state.wire156 = state.wire137 ^ state.wire156;

    state.wire111 = state.wire156 ^ state.wire111;

    state.wire147 = state.wire96 ^ state.wire147;

    state.wire73 = state.wire147 ^ state.wire73;

    state.wire73 = state.wire73 & ~state.wire41;

    state.wire73 = state.wire127 ^ state.wire73;

    state.wire73 = state.wire112 & ~state.wire73;

    state.wire178 = state.wire57 ^ state.wire178;

    state.wire127 = state.wire57 & ~state.wire11;
    state.wire127 = state.wire158 ^ state.wire127;

    state.wire158 = state.wire11 | state.wire117;
    state.wire158 = state.wire130 ^ state.wire158;

    state.wire158 = state.wire161 & ~state.wire158;
    state.wire158 = state.wire117 ^ state.wire158;

    state.wire158 = state.wire158 & ~state.wire41;

    state.wire6 = state.wire6 & ~state.wire117;

    state.wire74 = state.wire117 & state.wire74;
    state.wire74 = state.wire98 ^ state.wire74;

    state.wire74 = state.wire129 & state.wire74;
    state.wire74 = state.wire176 ^ state.wire74;
    state.wire74 = state.wire161 | state.wire74;

    state.wire74 = state.wire1 ^ state.wire74;

    // wire42 is folded a second time; the wire74 and wire1 steps below read the new value, and so
    // does the final wire26 group.
    state.wire42 = state.wire74 ^ state.wire42;

    state.wire74 = state.wire42 & ~state.wire186;
    state.wire74 = state.wire50 ^ state.wire74;

    state.wire74 = state.wire124 | state.wire74;

    state.wire1 = state.wire42 & ~state.wire180;

    state.wire176 = state.wire134 ^ state.wire117;

    state.wire98 = state.wire176 & ~state.wire11;
    state.wire98 = state.wire57 ^ state.wire98;

    state.wire48 = state.wire98 ^ state.wire48;

    state.wire185 = state.wire48 ^ state.wire185;

    state.wire162 = state.wire176 ^ state.wire162;

    state.wire17 = state.wire162 ^ state.wire17;

    state.wire0 = state.wire17 ^ state.wire0;

    state.wire73 = state.wire0 ^ state.wire73;

    // wire14 is folded once and crossed with the wire187 and wire22 products; wire73 = wire187 ^
    // (wire14 & wire187) reduces to wire187 & ~wire14. wire3 is read into wire57 before it is
    // rewritten as wire14 & wire3.
    state.wire14 = state.wire73 ^ state.wire14;

    state.wire73 = state.wire14 & state.wire187;

    state.wire73 = state.wire187 ^ state.wire73;

    state.wire0  = state.wire78 ^ state.wire14;

    state.wire17 = state.wire14 & state.wire187;
    state.wire17 = state.wire22 ^ state.wire17;

    state.wire162 = state.wire14 & state.wire141;

    state.wire48 = state.wire14 & ~state.wire187;
    state.wire48 = state.wire187 ^ state.wire48;

    state.wire98 = state.wire14 & state.wire22;
    state.wire98 = state.wire141 ^ state.wire98;

    state.wire57 = state.wire14 & state.wire182;
    state.wire57 = state.wire3 ^ state.wire57;

    state.wire3 = state.wire14 & state.wire3;

    state.wire3 = state.wire104 ^ state.wire3;

    state.wire130 = state.wire14 & ~state.wire27;
    state.wire130 = state.wire141 ^ state.wire130;

    state.wire147 = state.wire14 & ~state.wire187;
    state.wire147 = state.wire22 ^ state.wire147;

    state.wire96 = state.wire14 & ~state.wire187;
    state.wire96 = state.wire182 ^ state.wire96;

    state.wire156 = state.wire14 & state.wire27;
    state.wire156 = state.wire27 ^ state.wire156;

    state.wire137 = state.wire14 & ~state.wire78;
    state.wire137 = state.wire104 ^ state.wire137;

    state.wire104 = state.wire14 & state.wire187;
    state.wire104 = state.wire182 ^ state.wire104;

    state.wire182 = state.wire176 & ~state.wire11;
    state.wire182 = state.wire163 ^ state.wire182;

    state.wire56 = state.wire182 ^ state.wire56;

    state.wire56 = state.wire56 & ~state.wire41;
    state.wire56 = state.wire112 & ~state.wire56;

    state.wire182 = state.wire161 | state.wire176;
    state.wire182 = state.wire99 ^ state.wire182;

    state.wire182 = state.wire182 & ~state.wire41;
    state.wire182 = state.wire178 ^ state.wire182;
    state.wire182 = state.wire112 & state.wire182;
    state.wire182 = state.wire111 ^ state.wire182;

    state.wire105 = state.wire182 ^ state.wire105;

    state.wire52 = state.wire176 ^ state.wire52;

    state.wire52 = state.wire161 | state.wire52;
    state.wire52 = state.wire166 ^ state.wire52;

    state.wire158 = state.wire52 ^ state.wire158;

    state.wire56 = state.wire158 ^ state.wire56;

    // wire36 is folded here, after its last use as a mask in the wire44 group.
    state.wire36 = state.wire56 ^ state.wire36;

    state.wire172 = state.wire172 & ~state.wire117;

    state.wire93 = state.wire117 & state.wire93;
    state.wire93 = state.wire129 & state.wire93;

    state.wire119 = state.wire117 & ~state.wire119;
    state.wire119 = state.wire177 ^ state.wire119;
    state.wire119 = state.wire129 & state.wire119;
    state.wire119 = state.wire6 ^ state.wire119;

    state.wire119 = state.wire161 | state.wire119;

    state.wire173 = state.wire117 & state.wire173;

    state.wire173 = state.wire97 ^ state.wire173;
    state.wire173 = state.wire129 & state.wire173;
    state.wire173 = state.wire172 ^ state.wire173;

    state.wire173 = state.wire161 | state.wire173;
    state.wire173 = state.wire72 ^ state.wire173;

    // wire38 receives its second fold here and is not read after this point in the method.
    state.wire38 = state.wire173 ^ state.wire38;

    state.wire173 = state.wire161 | state.wire117;

    state.wire173 = state.wire127 ^ state.wire173;

    state.wire173 = state.wire41 | state.wire173;

    state.wire174 = state.wire117 & ~state.wire174;
    state.wire174 = state.wire60 ^ state.wire174;

    state.wire60 = state.wire11 | state.wire117;
    state.wire60 = state.wire161 | state.wire60;
    state.wire60 = state.wire94 ^ state.wire60;

    state.wire173 = state.wire60 ^ state.wire173;

    state.wire173 = state.wire112 & ~state.wire173;
    state.wire173 = state.wire185 ^ state.wire173;

    // wire76 is folded once and crossed with wire32 and wire159. With wire172 = wire32 & ~wire76,
    // the term wire32 & ~wire172 simplifies to wire32 & wire76 before the OR with wire159 and the
    // XOR with wire172.
    state.wire76 = state.wire173 ^ state.wire76;

    state.wire173 = state.wire32 | state.wire76;

    state.wire185 = state.wire159 | state.wire173;

    state.wire173 = state.wire159 | state.wire173;
    state.wire173 = state.wire76 ^ state.wire173;

    state.wire60 = state.wire76 ^ state.wire32;

    state.wire94 = state.wire159 | state.wire60;
    state.wire127 = state.wire60 & ~state.wire159;

    state.wire72 = state.wire60 ^ state.wire159;

    state.wire172 = state.wire32 & ~state.wire76;
    state.wire97 = state.wire32 & ~state.wire172;
    state.wire97 = state.wire159 | state.wire97;
    state.wire97 = state.wire172 ^ state.wire97;

    state.wire183 = state.wire172 ^ state.wire183;
    state.wire127 = state.wire172 ^ state.wire127;

    state.wire6 = state.wire76 & state.wire32;
    state.wire6 = state.wire6 ^ state.wire159;
    state.wire177 = state.wire76 & ~state.wire32;
    state.wire56 = state.wire32 | state.wire177;
    state.wire94 = state.wire56 ^ state.wire94;

    state.wire56 = state.wire56 & ~state.wire159;
    state.wire56 = state.wire76 ^ state.wire56;
    state.wire158 = state.wire159 | state.wire177;
    state.wire158 = state.wire60 ^ state.wire158;

    state.wire60 = state.wire177 & ~state.wire159;
    state.wire58 = state.wire177 ^ state.wire58;

    state.wire171 = state.wire117 & ~state.wire171;
    state.wire171 = state.wire154 ^ state.wire171;
    state.wire171 = state.wire129 & ~state.wire171;
    state.wire171 = state.wire174 ^ state.wire171;
    state.wire119 = state.wire171 ^ state.wire119;
    // wire24 was read with its entry value at the start of the wire145 chain and is folded here,
    // so every later step reads the new value. The wire76 products are re-masked by wire24 and
    // then gated by wire86.
    state.wire24 = state.wire119 ^ state.wire24;

    state.wire173 = state.wire173 & ~state.wire24;
    state.wire173 = state.wire72 ^ state.wire173;

    state.wire119 = state.wire131 & state.wire24;
    state.wire119 = state.wire83 ^ state.wire119;
    state.wire119 = state.wire86 & ~state.wire119;

    state.wire56 = state.wire24 | state.wire56;

    state.wire81 = state.wire24 & ~state.wire81;
    state.wire81 = state.wire94 ^ state.wire81;

    state.wire131 = state.wire131 & state.wire24;
    state.wire131 = state.wire185 ^ state.wire131;
    state.wire119 = state.wire131 ^ state.wire119;

    state.wire131 = state.wire172 & ~state.wire24;
    state.wire131 = state.wire172 ^ state.wire131;
    state.wire131 = state.wire86 & ~state.wire131;
    state.wire131 = state.wire81 ^ state.wire131;

    state.wire158 = state.wire24 & ~state.wire158;
    state.wire158 = state.wire72 ^ state.wire158;
    state.wire83 = state.wire24 & ~state.wire83;
    state.wire83 = state.wire127 ^ state.wire83;
    state.wire83 = state.wire86 & ~state.wire83;

    state.wire83 = state.wire56 ^ state.wire83;

    state.wire172 = state.wire24 & ~state.wire172;
    state.wire172 = state.wire76 ^ state.wire172;
    state.wire172 = state.wire86 & ~state.wire172;

    state.wire172 = state.wire173 ^ state.wire172;

    state.wire97 = state.wire97 ^ state.wire24;
    state.wire173 = state.wire24 & ~state.wire6;
    state.wire173 = state.wire76 ^ state.wire173;
    state.wire173 = state.wire173 & state.wire86;

    state.wire173 = state.wire97 ^ state.wire173;

    state.wire6 = state.wire24 | state.wire6;
    state.wire6 = state.wire72 ^ state.wire6;
    state.wire6 = state.wire86 & ~state.wire6;

    state.wire72 = state.wire32 | state.wire24;

    state.wire58 = state.wire58 & state.wire24;
    state.wire58 = state.wire183 ^ state.wire58;
    state.wire58 = state.wire86 & ~state.wire58;
    state.wire58 = state.wire158 ^ state.wire58;
    state.wire158 = state.wire24 & ~state.wire32;
    state.wire60 = state.wire60 & state.wire24;

    state.wire60 = state.wire32 ^ state.wire60;
    state.wire6 = state.wire60 ^ state.wire6;
    state.wire60 = state.wire24 & ~state.wire32;
    state.wire175 = state.wire117 & state.wire175;
    state.wire175 = state.wire136 ^ state.wire175;
    state.wire93 = state.wire175 ^ state.wire93;
    state.wire93 = state.wire93 & ~state.wire161;
    state.wire64 = state.wire117 & ~state.wire64;
    state.wire64 = state.wire167 ^ state.wire64;
    state.wire168 = state.wire64 ^ state.wire168;
    state.wire93 = state.wire168 ^ state.wire93;

    // wire44 still holds the value folded in the wire132 group; it is overwritten only in the
    // wire115 group below, so this XOR must stay ahead of that.
    state.wire93 = state.wire93 ^ state.wire44;

    state.wire122 = state.wire44 & ~state.wire122;
    state.wire122 = state.wire102 ^ state.wire122;
    state.wire114 = state.wire122 ^ state.wire114;
    state.wire71 = state.wire114 ^ state.wire71;

    state.wire95 = state.wire71 ^ state.wire95;

    // wire115 is folded once and crossed with wire9, wire134 and wire63. The results are gated by
    // wire89, masked by wire112, and folded into wire30, wire40, wire12 and wire26.
    state.wire115 = state.wire95 ^ state.wire115;

    state.wire95 = state.wire9 & ~state.wire115;

    state.wire71 = state.wire134 & state.wire95;

    state.wire114 = state.wire115 & state.wire9;

    state.wire102 = state.wire134 & state.wire114;
    state.wire102 = state.wire95 ^ state.wire102;

    state.wire102 = state.wire63 | state.wire102;

    state.wire95 = state.wire9 | state.wire115;
    state.wire95 = state.wire134 & ~state.wire95;
    state.wire95 = state.wire95 & state.wire63;
    state.wire95 = state.wire100 ^ state.wire95;

    state.wire100 = state.wire115 & ~state.wire9;
    state.wire44 = state.wire134 & state.wire100;
    state.wire44 = state.wire100 ^ state.wire44;
    state.wire44 = state.wire44 & state.wire63;

    state.wire71 = state.wire100 ^ state.wire71;
    state.wire168 = state.wire63 | state.wire71;

    state.wire71 = state.wire71 & state.wire63;
    state.wire100 = state.wire9 | state.wire100;
    state.wire64 = state.wire134 & state.wire100;
    state.wire64 = state.wire114 ^ state.wire64;
    state.wire71 = state.wire64 ^ state.wire71;
    state.wire100 = state.wire100 ^ state.wire134;
    state.wire100 = state.wire63 & state.wire100;
    state.wire100 = state.wire142 ^ state.wire100;

    state.wire100 = state.wire89 & ~state.wire100;
    state.wire142 = state.wire115 & ~state.wire63;
    state.wire142 = state.wire148 ^ state.wire142;
    state.wire142 = state.wire89 & ~state.wire142;
    state.wire142 = state.wire71 ^ state.wire142;
    state.wire142 = state.wire142 & ~state.wire112;
    state.wire71 = state.wire115 ^ state.wire9;
    state.wire144 = state.wire71 ^ state.wire144;
    state.wire144 = state.wire89 & state.wire144;

    state.wire144 = state.wire95 ^ state.wire144;
    state.wire95 = state.wire134 & ~state.wire71;
    state.wire95 = state.wire9 ^ state.wire95;
    state.wire148 = state.wire63 | state.wire95;
    state.wire95 = state.wire63 | state.wire95;
    state.wire64 = state.wire134 & ~state.wire71;
    state.wire64 = state.wire115 ^ state.wire64;
    state.wire95 = state.wire64 ^ state.wire95;
    state.wire95 = state.wire89 & ~state.wire95;
    state.wire95 = state.wire168 ^ state.wire95;

    state.wire95 = state.wire95 & ~state.wire112;
    state.wire168 = state.wire134 & ~state.wire71;
    state.wire168 = state.wire63 | state.wire168;
    state.wire114 = state.wire134 & ~state.wire115;
    state.wire114 = state.wire71 ^ state.wire114;
    state.wire114 = state.wire114 ^ state.wire63;
    state.wire138 = state.wire115 ^ state.wire138;
    state.wire102 = state.wire138 ^ state.wire102;
    state.wire19 = state.wire102 ^ state.wire19;
    state.wire95 = state.wire19 ^ state.wire95;
    // wire30 is folded here and read at once by the wire17 step, which clears wire17 wherever the
    // new wire30 is set; every earlier read of wire30 in the wire38 run used its entry value.
    state.wire30 = state.wire95 ^ state.wire30;
    state.wire17 = state.wire17 & ~state.wire30;

    state.wire95 = state.wire89 & state.wire138;
    state.wire95 = state.wire114 ^ state.wire95;
    state.wire142 = state.wire95 ^ state.wire142;
    state.wire40 = state.wire142 ^ state.wire40;

    // wire40 and the new wire24 are crossed with wire32. For example, wire127 = wire24 & ~(wire24
    // & ~wire40) reduces to wire24 & wire40, and wire94 = wire40 ^ (wire40 & ~wire32) reduces to
    // wire40 & wire32.
    state.wire142 = state.wire40 ^ state.wire24;

    state.wire95 = state.wire32 | state.wire40;
    state.wire95 = state.wire142 ^ state.wire95;
    state.wire114 = state.wire40 & ~state.wire24;
    state.wire19 = state.wire114 & ~state.wire32;
    state.wire102 = state.wire114 & ~state.wire32;
    state.wire167 = state.wire24 | state.wire114;
    state.wire175 = state.wire167 & ~state.wire32;
    state.wire136 = state.wire167 & ~state.wire32;
    state.wire136 = state.wire24 ^ state.wire136;
    state.wire60 = state.wire114 ^ state.wire60;
    state.wire183 = state.wire114 & ~state.wire32;
    state.wire183 = state.wire24 ^ state.wire183;
    state.wire97 = state.wire40 | state.wire24;
    state.wire72 = state.wire97 ^ state.wire72;
    state.wire97 = state.wire40 & ~state.wire32;
    state.wire56 = state.wire24 & ~state.wire40;
    state.wire102 = state.wire56 ^ state.wire102;
    state.wire127 = state.wire24 & ~state.wire56;
    state.wire175 = state.wire127 ^ state.wire175;
    state.wire81 = state.wire32 | state.wire127;
    state.wire81 = state.wire56 ^ state.wire81;
    state.wire185 = state.wire56 & ~state.wire32;
    state.wire185 = state.wire167 ^ state.wire185;

    state.wire167 = state.wire56 ^ state.wire32;

    state.wire94 = state.wire40 & ~state.wire32;
    state.wire94 = state.wire40 ^ state.wire94;
    state.wire171 = state.wire40 & state.wire24;
    state.wire171 = state.wire171 & ~state.wire32;
    state.wire171 = state.wire127 ^ state.wire171;
    state.wire148 = state.wire138 ^ state.wire148;

    state.wire148 = state.wire89 & state.wire148;
    state.wire168 = state.wire138 ^ state.wire168;
    state.wire148 = state.wire168 ^ state.wire148;
    state.wire148 = state.wire148 | state.wire112;

    state.wire148 = state.wire144 ^ state.wire148;

    // wire12 gets its only update here and is not read afterwards in this method.
    state.wire12 = state.wire148 ^ state.wire12;

    state.wire148 = state.wire134 & state.wire115;
    state.wire148 = state.wire71 ^ state.wire148;

    state.wire71 = state.wire63 & state.wire148;
    state.wire71 = state.wire138 ^ state.wire71;
    state.wire100 = state.wire71 ^ state.wire100;

    state.wire148 = state.wire63 & ~state.wire148;
    state.wire148 = state.wire64 ^ state.wire148;
    state.wire148 = state.wire89 & state.wire148;

    state.wire148 = state.wire44 ^ state.wire148;
    state.wire148 = state.wire112 | state.wire148;

    state.wire148 = state.wire100 ^ state.wire148;

    // wire26 is folded last and crossed with the wire4/wire50 products and the updated wire42.
    // wire124 masks several results with AND-NOT or OR, and the group ends by folding into wire1
    // and then wire74.
    state.wire26 = state.wire148 ^ state.wire26;

    // wire4 ^ (wire26 & wire4) reduces to wire4 & ~wire26, so wire148 keeps the bits of wire42
    // where that value is 0.
    state.wire148 = state.wire26 & state.wire4;
    state.wire148 = state.wire4 ^ state.wire148;

    state.wire148 = state.wire42 & ~state.wire148;

    state.wire100 = state.wire26 & state.wire180;
    state.wire100 = state.wire4 ^ state.wire100;

    state.wire44 = state.wire42 & ~state.wire100;

    state.wire100 = state.wire42 & ~state.wire100;

    state.wire64 = state.wire4 ^ state.wire26;

    state.wire64 = state.wire42 & ~state.wire64;

    state.wire71 = state.wire26 & state.wire139;
    state.wire71 = state.wire139 ^ state.wire71;

    state.wire138 = state.wire42 & ~state.wire26;

    state.wire144 = state.wire26 & state.wire4;

    state.wire144 = state.wire186 ^ state.wire144;

    state.wire144 = state.wire42 & ~state.wire144;

    state.wire168 = state.wire26 & ~state.wire180;
    state.wire168 = state.wire181 ^ state.wire168;

    state.wire138 = state.wire168 ^ state.wire138;

    state.wire148 = state.wire168 ^ state.wire148;

    state.wire148 = state.wire148 & ~state.wire124;

    state.wire168 = state.wire26 & ~state.wire4;
    state.wire168 = state.wire181 ^ state.wire168;

    state.wire168 = state.wire42 & state.wire168;

    state.wire127 = state.wire26 & state.wire181;
    state.wire127 = state.wire181 ^ state.wire127;

    state.wire174 = state.wire26 & ~state.wire181;
    state.wire174 = state.wire50 ^ state.wire174;

    state.wire64 = state.wire174 ^ state.wire64;

    state.wire64 = state.wire64 & ~state.wire124;

    state.wire68 = state.wire26 & ~state.wire68;

    state.wire68 = state.wire68 & ~state.wire42;
    state.wire68 = state.wire124 | state.wire68;

    state.wire68 = state.wire138 ^ state.wire68;

    state.wire138 = state.wire26 & state.wire50;
    state.wire138 = state.wire186 ^ state.wire138;
    state.wire138 = state.wire42 & ~state.wire138;

    state.wire174 = state.wire26 & state.wire4;

    state.wire174 = state.wire42 & ~state.wire174;
    state.wire174 = state.wire71 ^ state.wire174;
    state.wire174 = state.wire174 & ~state.wire124;
    state.wire177 = state.wire26 & ~state.wire181;
    state.wire177 = state.wire4 ^ state.wire177;
    // wire1 still holds wire42 & ~wire180 from just after the second wire42 fold, and wire74 holds
    // its value masked by wire124 from there; these two XORs are the last writes of the method.
    state.wire1  = state.wire177 ^ state.wire1;
    state.wire74 = state.wire1 ^ state.wire74;

  }
}
