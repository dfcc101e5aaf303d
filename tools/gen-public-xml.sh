#!/bin/sh
# Usage: gen-public-xml.sh R.java OUT_RES_DIR RES_DIR...
# Writes OUT_RES_DIR/values/public.xml that pins every id of the hand-written R.java whose
# resource exists in a RES_DIR (the app's own, and the libraries' packaged with it): a file
# res/<type>[-qualifiers]/NAME.ext, an @+id/NAME in any res xml, or a <TYPE ... name="NAME"> in
# res/values*/. Other R.java entries are skipped, since
# aapt v1 rejects a <public> for an undefined resource. Ids also get an <item type="id"/>:
# aapt v1 checks <public> before it has seen the @+id/ of the layouts.
set -eu
rjava=$1; out=$2; shift 2
mkdir -p "$out/values"
{
  for f in $(for res in "$@"; do echo "$res"/*/*; done); do
    d=${f%/*}; t=${d##*/}; t=${t%%-*}; n=${f##*/}
    [ "$t" = values ] || echo "$t ${n%%.*}"
  done
  for res in "$@"; do cat "$res"/*/*.xml; done | grep -o '@+id/[A-Za-z0-9_]*' | sed 's|@+id/|id |'
  for res in "$@"; do cat "$res"/values*/*.xml; done | grep -o '<[a-z-]*\( [a-z]*="[^"]*"\)* name="[A-Za-z0-9_]*"' |
    sed -e 's/^<\([a-z-]*\) .*name="\(.*\)"$/\1 \2/' -e 's/^[a-z]*-array /array /'
} | sort -u | awk '
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
  NR == FNR { have[$0] = 1; next }
  /class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
  /static final int [A-Za-z0-9_]+ *= *[0-9]/ {
    match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /= *[0-9a-fA-Fx]+/); v = substr($0, RSTART, RLENGTH); sub(/= */, "", v)
    if (v !~ /^0[xX]/) v = sprintf("0x%08x", v + 0)
    if (!((type " " name) in have)) { skipped++; next }
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, v
    if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
  }
  END { print "</resources>"; print "gen-public-xml: " skipped + 0 " names of R.java have no resource here" > "/dev/stderr" }' - "$rjava" > "$out/values/public.xml"
