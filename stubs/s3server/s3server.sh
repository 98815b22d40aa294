#!/bin/sh
# Stand-in S3 server for the tests and for trying the app: runs the npm package s3rver 3.7.1
# (package.json here) on 127.0.0.1, keeps its objects in a temp dir and creates one bucket.
# Usage: s3server.sh start|stop   (env S3SERVER_PORT, default 4568; S3SERVER_BUCKET, default testbucket)
# Point an alias at it: URL http://127.0.0.1:PORT/BUCKET, bucket BUCKET, virtual host "false",
# access key and secret S3RVER, preference s3.forcessl=false (the app forces https otherwise).
# Header-signed (v2) requests pass through --allow-mismatched-signatures; presigned links are verified.
cd "$(dirname "$0")" || exit 1
PORT=${S3SERVER_PORT:-4568}
BUCKET=${S3SERVER_BUCKET:-testbucket}
RUN=${TMPDIR:-/tmp}/s3server-$PORT
up() { node -e "require('net').connect($PORT,'127.0.0.1').on('connect',()=>process.exit(0)).on('error',()=>process.exit(1))"; }
case "$1" in
start)
  if up; then echo "s3server already up on $PORT"; exit 0; fi
  [ -x node_modules/.bin/s3rver ] || npm ci --no-audit --no-fund >/dev/null || exit 1
  mkdir -p "$RUN/data"
  nohup node_modules/.bin/s3rver -d "$RUN/data" -a 127.0.0.1 -p "$PORT" --silent \
    --allow-mismatched-signatures --configure-bucket "$BUCKET" >"$RUN/log" 2>&1 &
  echo $! >"$RUN/pid"
  for i in $(seq 1 50); do up && { echo "s3server up: http://127.0.0.1:$PORT/$BUCKET"; exit 0; }; sleep 0.2; done
  echo "s3server did not start, see $RUN/log"; exit 1 ;;
stop)
  [ -f "$RUN/pid" ] && kill "$(cat "$RUN/pid")" 2>/dev/null
  rm -rf "$RUN"; echo "s3server stopped" ;;
*) echo "usage: $0 start|stop"; exit 2 ;;
esac
